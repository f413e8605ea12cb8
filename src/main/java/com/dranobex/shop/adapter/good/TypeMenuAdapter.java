/*
 * Renders each top-level category row. Colour, background and the side mark all follow the item's
 * isSelect flag.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GoodTypeResult;

import java.util.List;

/**
 * Left menu of top-level categories; the selected one is shown in red on white with a side mark.
 */
public class TypeMenuAdapter extends BaseQuickAdapter<GoodTypeResult.Data, BaseViewHolder> {

    public TypeMenuAdapter(List<GoodTypeResult.Data> data) {
        super(R.layout.item_type_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodTypeResult.Data item) {
        helper.setText(R.id.tvName, item.cname)
                .setTextColor(R.id.tvName, mContext.getResources().getColor(item.isSelect ? R.color.red6 : R.color.color333333))
                .setVisible(R.id.viewSelect, item.isSelect);
        // Set on the row root, since the holder's setters address child ids. Both branches set the
        // background, so a recycled row never keeps the previous item's colour. The colours are
        // opaque white and light grey.
        helper.itemView.setBackgroundColor(item.isSelect ? 0xFFFFFFFF : 0xFFF5F5F5);
    }
}
