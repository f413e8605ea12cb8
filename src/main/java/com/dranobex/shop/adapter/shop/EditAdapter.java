/*
 * Edits stock amounts per specification. Each row shows attr_name after a label, plus an EditText
 * whose typed value is written straight back into that item's store_nums, so the bound list itself
 * holds the edits.
 */
package com.dranobex.shop.adapter.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.InventoryResult;
import com.example.base.utils.StringUtil;

import java.util.List;

public class EditAdapter extends BaseQuickAdapter<InventoryResult.InventoryBean, BaseViewHolder> {

    public EditAdapter(List<InventoryResult.InventoryBean> list) {
        super(R.layout.item_shop_edit_amount, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryResult.InventoryBean item) {
        helper.setText(R.id.tvName, "规格： "+item.attr_name);
        EditText etContent = helper.getView(R.id.etContent);
        // The previous watcher is kept in the view's tag. It captured the item this recycled row
        // showed before, so it must be removed before setText, or the new text would overwrite
        // that old item's store_nums.
        Object oldWatcher = etContent.getTag(R.id.etContent);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etContent.setText(""+item.store_nums);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so store_nums stays current without a separate save
                // step.
                item.store_nums = StringUtil.StringTurnToInt2(s.toString());
            }
        };
        etContent.addTextChangedListener(watcher);
        etContent.setTag(R.id.etContent, watcher);

        // The divider is hidden only on the last row, where the binding position equals
        // getItemCount() minus one.
        helper.getView(R.id.viewLine).setVisibility(helper.getBindingAdapterPosition()==getItemCount()-1?View.GONE:View.VISIBLE);
    }
}
