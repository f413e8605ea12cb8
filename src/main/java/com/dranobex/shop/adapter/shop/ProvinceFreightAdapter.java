/*
 * Renders an editable list of per-province freight rows, each showing a chosen province and a fee
 * field, with the add button shown only in the final row. Delete, add and province-choice clicks
 * go to the listener set through setDeleteItemOnclick, which has to be set before any click.
 * Typing in the fee field writes straight back into the row's bean, so the data list itself holds
 * the edited fees.
 */
package com.dranobex.shop.adapter.shop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.ProvincesBean;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.List;

public class ProvinceFreightAdapter extends BaseQuickAdapter<ProvincesBean, BaseViewHolder> {

    private DeleteItemOnclick deleteItemOnclick;

    public void setDeleteItemOnclick(DeleteItemOnclick deleteItemOnclick) {
        this.deleteItemOnclick = deleteItemOnclick;
    }

    public ProvinceFreightAdapter(List<ProvincesBean> data) {
        super(R.layout.item_province_freight, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProvincesBean item) {
        // Holders are kept out of recycling, so each row's view keeps the listeners and text
        // watcher added for its own item instead of being reused for another item.
        viewHolder.setIsRecyclable(false);
        TextView tvDelete = viewHolder.getView(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItemOnclick.deleteItemOnclick(viewHolder.getBindingAdapterPosition(), item.id);
            }
        });

        // With three rows, positions 0 and 1 hide the bottom bar and position 2 shows it, so after
        // a row is added the previous last row must be rebound to hide its button.
        viewHolder.getView(R.id.llBottom).setVisibility(viewHolder.getBindingAdapterPosition() == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        viewHolder.getView(R.id.rtvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add request is refused only when both the province and the fee are empty; if
                // either one is filled, onAdd is called.
                if (TextUtils.isEmpty(item.province) && TextUtils.isEmpty(item.fee)) {
                    StyleToastUtil.showToastShort("请选择省份和输入运费");
                    return;
                }
                deleteItemOnclick.onAdd();
            }
        });
        ItemView it = (ItemView) viewHolder.getView(R.id.ITProvince);
        it.tvMiddle.setText(item.province);
        // The placeholder text "请选择" (please select) is greyed to set it apart from a real
        // province name.
        if ("请选择".equals(item.province))
            it.tvMiddle.setTextColor(mContext.getResources().getColor(R.color.color999999));
        else
            it.tvMiddle.setTextColor(mContext.getResources().getColor(R.color.color333333));
        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, so it
                // reflects the row's current adapter position.
                deleteItemOnclick.selectProvince(viewHolder.getBindingAdapterPosition());
            }
        });
        TextEditViewView tevFre = viewHolder.getView(R.id.tevFreightPrice);
        tevFre.setContentText(item.fee);
        tevFre.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit stores the raw text, so the fee may be empty or non-numeric; the
                // submit check above only tests for emptiness.
                item.fee = editable.toString();
            }
        });
    }


    /**
     * Callback for row actions; every position it receives is the holder's adapter position at
     * click time.
     */
    public interface DeleteItemOnclick {
        void deleteItemOnclick(int position, int id);

        void onAdd();

        void selectProvince(int position);
    }
}
