/*
 * Shows each courier company's name and hides the divider on the final row.
 */
package com.dranobex.shop.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;

import java.util.List;

/**
 * Courier company rows (name only); the last row has no divider.
 */
public class LogisticsCompanyAdapter extends BaseQuickAdapter<StringListBean, BaseViewHolder> {

    public LogisticsCompanyAdapter(List<StringListBean> data) {
        super(R.layout.item_logistics_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringListBean item) {
        // The divider is visible for every position except getItemCount() - 1. With one row, no
        // divider is shown.
        helper.setText(R.id.tvName, item.name)
                .setVisible(R.id.viewLine, helper.getBindingAdapterPosition() < getItemCount() - 1);
    }
}
