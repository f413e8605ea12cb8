/*
 * Binds rent payment records to rows showing the date, the amount with a yuan sign and a status,
 * and lets the host react to a pay button.
 */
package com.dranobex.shop.adapter.rent;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.rent.GetRentMoneyRecordResult;

import java.util.List;

public class RentRecordAdapter extends BaseQuickAdapter<GetRentMoneyRecordResult.RentPriceBean, BaseViewHolder> {

    public RentRecordAdapter(List<GetRentMoneyRecordResult.RentPriceBean> list) {
        super(R.layout.item_rent_record, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRentMoneyRecordResult.RentPriceBean item) {
        // addOnClickListener only registers the pay view. Its taps reach the listener set through
        // the adapter's item-child click API, not a handler in this class.
        helper.setText(R.id.tvTime, item.date)
                .setText(R.id.tvRent, "¥ "+item.rent_amount)
                .setText(R.id.tvStats, item.status)
                .addOnClickListener(R.id.tvPay);
        // The pay button and the status text are exclusive: advance_pay of 1 shows pay and hides
        // status, and any other value does the reverse.
        helper.getView(R.id.tvPay).setVisibility(item.advance_pay==1?View.VISIBLE:View.GONE);
        helper.getView(R.id.tvStats).setVisibility(item.advance_pay==1?View.GONE:View.VISIBLE);
    }
}
