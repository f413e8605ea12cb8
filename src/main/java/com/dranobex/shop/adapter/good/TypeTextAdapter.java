/*
 * Shows category names, coloured red when isSelect is true and dark grey otherwise.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.TypeBean1;

import java.util.List;

/**
 * Category names in the top type panel; the selected one is shown in red.
 */
public class TypeTextAdapter extends BaseQuickAdapter<TypeBean1, BaseViewHolder> {

    public TypeTextAdapter(List<TypeBean1> data) {
        super(R.layout.item_type_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean1 item) {
        // Both branches set the colour, so a recycled row does not keep the previous item's
        // highlight.
        helper.setText(R.id.tvName, item.cname)
                .setTextColor(R.id.tvName, mContext.getResources().getColor(item.isSelect ? R.color.red6 : R.color.color333333));
    }
}
