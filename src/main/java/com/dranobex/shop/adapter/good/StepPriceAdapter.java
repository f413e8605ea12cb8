/*
 * Binds each ladder tier's day range and daily price into a row. The text format depends on the
 * row's position in the adapter, not on the bean itself.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.LabberPriceBean;

import java.util.List;

/**
 * Read-only ladder-price rows of one spec: "start-end天" with its daily price; the last of several
 * tiers has only endTime set and reads "endTime天以后".
 */
public class StepPriceAdapter extends BaseQuickAdapter<LabberPriceBean, BaseViewHolder> {

    public StepPriceAdapter(List<LabberPriceBean> data) {
        super(R.layout.item_step_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabberPriceBean item) {
        // With one tier, last is false and the row reads as a range. With three tiers, position 2
        // reads "endTime天以后" and positions 0 and 1 read "startTime-endTime天".
        boolean last = getItemCount() > 1 && helper.getBindingAdapterPosition() == getItemCount() - 1;
        helper.setText(R.id.tvDay, last ? item.endTime + "天以后" : item.startTime + "-" + item.endTime + "天")
                .setText(R.id.tvPrice, "¥" + item.price + "/天");
    }
}
