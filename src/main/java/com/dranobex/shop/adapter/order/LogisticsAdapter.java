/*
 * Renders courier trace rows in the order received: the station text, then the acceptance time.
 * Position decides the colour and the trailing line.
 */
package com.dranobex.shop.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.LogisticsInfoResult;

import java.util.List;

/**
 * Courier trace as a timeline, newest first as the server sends it: the first node is red, the
 * others grey, and the last has no line below its dot.
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsInfoResult.LogisticBean, BaseViewHolder> {

    public LogisticsAdapter(List<LogisticsInfoResult.LogisticBean> data) {
        super(R.layout.item_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsInfoResult.LogisticBean item) {
        // Highlighting depends only on the position, so the list must be set with the newest entry
        // first for the red node to be the latest.
        int position = helper.getBindingAdapterPosition();
        // Position 0 is red and every later row is grey. A one-row list shows a single red node
        // with no line.
        int color = mContext.getResources().getColor(position == 0 ? R.color.red6 : R.color.color999999);
        helper.setText(R.id.tvContent, item.AcceptStation)
                .setText(R.id.tvTime, item.AcceptTime)
                .setTextColor(R.id.tvContent, color)
                .setVisible(R.id.viewLine, position < getItemCount() - 1);
        // The dot gets the same colour as the text, so the latest node's dot is red.
        helper.getView(R.id.viewDot).setBackgroundColor(color);
    }
}
