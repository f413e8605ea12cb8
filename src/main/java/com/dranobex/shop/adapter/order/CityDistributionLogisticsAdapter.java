/*
 * Renders each delivery step of the city delivery timeline. The row's position decides its colour
 * and whether the connecting line is drawn.
 */
package com.dranobex.shop.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.LogisticsInfoResult2;

import java.util.List;

/**
 * Same-city delivery trace as a timeline of key (time or step) and value (description); the first
 * node is red and the last has no line below its dot.
 */
public class CityDistributionLogisticsAdapter extends BaseQuickAdapter<LogisticsInfoResult2.LogisticBean, BaseViewHolder> {

    public CityDistributionLogisticsAdapter(List<LogisticsInfoResult2.LogisticBean> data) {
        super(R.layout.item_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsInfoResult2.LogisticBean item) {
        // Colour and line visibility both come from the position, so the list must already be in
        // display order when it is set.
        int position = helper.getBindingAdapterPosition();
        // Only position 0 is red, and every later node is light grey.
        int color = mContext.getResources().getColor(position == 0 ? R.color.red6 : R.color.color999999);
        helper.setText(R.id.tvContent, item.value)
                .setText(R.id.tvTime, item.key)
                .setTextColor(R.id.tvContent, color)
                .setVisible(R.id.viewLine, position < getItemCount() - 1);
        // The dot is painted the same colour as the text, so the first node's dot is red too.
        helper.getView(R.id.viewDot).setBackgroundColor(color);
    }
}
