/*
 * Shows each member service fee option as a card with its title and amount, and gives the selected
 * one a different background.
 */
package com.dranobex.shop.adapter.shop;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.MemberServiceFeeBean;
import com.dranobex.shop.view.PriceView2;

import java.util.List;

public class MemberServiceChargeAdapter extends BaseQuickAdapter<MemberServiceFeeBean, BaseViewHolder> {
    public MemberServiceChargeAdapter(List<MemberServiceFeeBean> datas) {
        super(R.layout.item_member_service_charge, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberServiceFeeBean item) {
        LinearLayout linearLayout = helper.getView(R.id.LLBody);
        // Only item.isSelect picks the background, and the adapter never changes it, so selection
        // is changed on the beans followed by a refresh.
        linearLayout.setBackgroundResource(item.isSelect ? R.drawable.bg_menber_fee_true : R.drawable.bg_menber_fee_false);
        helper.setText(R.id.tv, item.title);

        PriceView2 priceView2 = helper.getView(R.id.tvMoney);
        // PriceView2 receives the amount as the string form of item.money.
        priceView2.setPrice(item.money + "");


    }
}
