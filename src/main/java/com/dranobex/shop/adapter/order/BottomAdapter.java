/*
 * Shows each choice's name. The text colour and the tick follow isSelected, and the row's position
 * decides whether the divider is shown.
 */
package com.dranobex.shop.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;

import java.util.List;

/**
 * Choice rows of the bottom sheets: the name, red with a tick when isSelected; the last row has
 * no divider.
 */
public class BottomAdapter extends BaseQuickAdapter<StringListBean, BaseViewHolder> {

    public BottomAdapter(List<StringListBean> data) {
        super(R.layout.item_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringListBean item) {
        // The divider is shown for positions 0 to n-2. With three rows, position 2 hides it. A row
        // added after the last needs the old last row rebound before its divider reappears.
        helper.setText(R.id.tvName, item.name)
                .setTextColor(R.id.tvName, mContext.getResources().getColor(item.isSelected ? R.color.red6 : R.color.color333333))
                .setVisible(R.id.ivSelect, item.isSelected)
                .setVisible(R.id.viewLine, helper.getBindingAdapterPosition() < getItemCount() - 1);
    }
}
