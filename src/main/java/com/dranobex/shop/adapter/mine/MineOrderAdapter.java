/*
 * Shows each status tile's icon resource, its label and a capped count badge.
 */
package com.dranobex.shop.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.OrderTypeBean;

import java.util.List;

/**
 * Workbench status tiles: icon, label and a count badge that is hidden at 0 ("99+" above 99).
 */
public class MineOrderAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {

    public MineOrderAdapter(List<OrderTypeBean> data) {
        super(R.layout.item_mine_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeBean item) {
        // A num of 150 shows "99+", 7 shows "7", and 0 or a negative number hides the badge.
        // item.icon is used directly as a drawable resource id.
        helper.setImageResource(R.id.ivIcon, item.icon)
                .setText(R.id.tvName, item.name)
                .setText(R.id.tvNum, item.num > 99 ? "99+" : item.num + "")
                .setVisible(R.id.tvNum, item.num > 0);
    }
}
