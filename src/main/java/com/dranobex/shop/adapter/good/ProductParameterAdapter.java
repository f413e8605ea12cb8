/*
 * Edits a list of name/value parameter rows. Typing into either field writes the full text back
 * into the row's bean. Delete and add taps report the row position to the DeleteItemOnclick
 * listener, which changes the list. The first row has no delete button and only the last row shows
 * add.
 */
package com.dranobex.shop.adapter.good;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.ProdultParameterBean;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.StyleToastUtil;

import java.util.List;

/**
 * 商品参数
 */
public class ProductParameterAdapter extends BaseQuickAdapter<ProdultParameterBean, BaseViewHolder> {

    /**
     * Null until setDeleteItemOnclick is called; both the delete and add taps call it.
     */
    private DeleteItemOnclick deleteItemOnclick;

    public ProductParameterAdapter(List<ProdultParameterBean> data) {
        super(R.layout.item_product_parameter, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder,ProdultParameterBean item) {
        // The holder is never reused for another item, so the text watchers added below keep
        // writing to the bean they were created for.
        viewHolder.setIsRecyclable(false);
        TextEditViewView tevName=(TextEditViewView)viewHolder.getView(R.id.tevName);
        // Filled before this bind's watcher is attached, so the initial text does not trigger it.
        tevName.setContentText(item.name);
        tevName.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the whole field text, not just the change.
                item.name=editable.toString();
            }
        });

        TextEditViewView tevValue=(TextEditViewView)viewHolder.getView(R.id.tevValue);
        tevValue.setContentText(item.value);
        tevValue.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.value=editable.toString();
            }
        });
        LinearLayout llDelete=(LinearLayout)viewHolder.getView(R.id.llDelete);
        // Position 0 never shows delete, so the first row cannot be removed from the list screen.
        llDelete.setVisibility(viewHolder.getBindingAdapterPosition()==0?View.GONE:View.VISIBLE);
        viewHolder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects any shifts since the row was
                // bound.
                deleteItemOnclick.deleteItemOnclick(viewHolder.getBindingAdapterPosition());
            }
        });

        LinearLayout llAdd=(LinearLayout)viewHolder.getView(R.id.llAdd);
        // Add shows only on the last row; with three items, only position 2 shows it.
        llAdd.setVisibility(viewHolder.getBindingAdapterPosition()==getItemCount()-1?View.VISIBLE:View.GONE);
        viewHolder.getView(R.id.rtvAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks adding only when both fields are empty; filling either one is enough. The
                // toast asks for the name and value first.
                if(TextUtils.isEmpty(tevName.getContentText())&&TextUtils.isEmpty(tevValue.getContentText())){
                    StyleToastUtil.showToastShort("请先输入名称和参数值");
                }else{
                    deleteItemOnclick.addItemOnclick(viewHolder.getBindingAdapterPosition());
                }
            }
        });

    }
    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick){
        this.deleteItemOnclick=deleteItemOnclick;
    }
    public interface DeleteItemOnclick{
        void deleteItemOnclick(int position);
        void addItemOnclick(int position);
    }
}
