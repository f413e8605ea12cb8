/*
 * Shows each string of the list as the text of one row's tvName view and adds no click handling of
 * its own.
 */
package com.dranobex.shop.adapter.afterSale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;

import java.util.List;

public class TextAdapter2 extends BaseQuickAdapter<String,BaseViewHolder> {
    public TextAdapter2(List<String> data) {
        super(R.layout.item_text_02, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName,item);
    }
}
