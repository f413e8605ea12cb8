/*
 * Binds each DetailTextListBean to a title and a value, with no per-row actions or key checks. The
 * value is colored red6 only when the row's color is exactly "red", and 333333 otherwise, null
 * included.
 */
package com.dranobex.shop.adapter.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.DetailTextListBean;

import java.util.List;

public class OrderDetailTextListAdapter2 extends BaseQuickAdapter<DetailTextListBean, BaseViewHolder> {
    public OrderDetailTextListAdapter2(List<DetailTextListBean> data) {
        super(R.layout.item_detail_text_list_02, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTextListBean item) {
        helper.setText(R.id.tvTitle, item.name);
        TextView tvRight = helper.getView(R.id.tvRight);
        tvRight.setText(item.value);
        if ("red".equals(item.color)) {
            tvRight.setTextColor(mContext.getResources().getColor(R.color.red6));
        } else {
            tvRight.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }
    }
}
