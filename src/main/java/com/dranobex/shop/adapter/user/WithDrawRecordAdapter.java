/*
 * Shows withdrawal records, each with the amount prefixed by a yuan sign, a status text mapped
 * from the numeric status, the creation time, and a divider hidden on the last row.
 */
package com.dranobex.shop.adapter.user;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.MyMoneyRecordResult;
import com.dranobex.shop.util.TextStatusUtil;

import java.util.List;

public class WithDrawRecordAdapter extends BaseQuickAdapter<MyMoneyRecordResult.MoneyRecordBean, BaseViewHolder> {

    public WithDrawRecordAdapter(List<MyMoneyRecordResult.MoneyRecordBean> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyMoneyRecordResult.MoneyRecordBean item) {

        // TextStatusUtil.idStatus6 turns the integer status into the displayed text.
        holder.setText(R.id.tvMoney, "¥"+item.money).setText(R.id.tvStatus, TextStatusUtil.idStatus6(item.status))
                .setText(R.id.tvTime, item.created_at);

        // This compares the bound position with the total count. With 3 items, position 2 hides
        // the divider and positions 0 and 1 show it.
        holder.getView(R.id.viewLine).setVisibility(holder.getBindingAdapterPosition() == getItemCount()-1 ? View.GONE :View.VISIBLE);

    }

}
