/*
 * Shows a settlement bill read-only. It loads the bill for the intent's order id and fills
 * deposit, daily rent, minimum and actual days, total rent, the refund row with its label from the
 * bill, and shop income. Income is hidden when empty, and the negotiation history button appears
 * when talk_logs is 1. The reason block with a horizontal photo strip appears only when a reason
 * text exists.
 */
package com.dranobex.shop.activity.rent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.afterSale.TallRecordAct;
import com.dranobex.shop.adapter.afterSale.ShowPictureAdapter;
import com.dranobex.shop.bean.order.CountsBean;
import com.dranobex.shop.bean.rent.BillDetailResult2;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.ItemView20;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/** 结算详情*/
public class ShopLookBillAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.IVPaydeposit)
    ItemView IVPaydeposit;
    @BindView(R.id.IVrent)
    ItemView IVrent;
    @BindView(R.id.IVrentMinDays)
    ItemView IVrentMinDays;
    @BindView(R.id.IVrentDays)
    ItemView IVrentDays;
    @BindView(R.id.IVRentPrice)
    ItemView20 IVRentPrice;
    @BindView(R.id.ITBackMoney)
    ItemView ITBackMoney;
    @BindView(R.id.IVincome)
    ItemView IVincome;
    @BindView(R.id.llWithhold)
    LinearLayout llWithhold;
    @BindView(R.id.tvWordCount)
    RoundTextView tvWordCount;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;


    /**
     * Order id from the "id" extra, default 0; used for the bill request and passed on to the
     * negotiation history.
     */
    private int id; //订单id

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_look_bill;
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getBillDetail(id), new ResponseCallback<BillDetailResult2>() {
            @Override
            public void onSuccess(BillDetailResult2 result) {
                dismissLoadingDialog();
                // The bill is not stored; each load fills the screen directly from the result.
                dealData(result.data);
            }

            @Override
            public void onFail(int code, String message) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(message);
            }
        });
    }

    private void dealData(CountsBean data) {
        IVPaydeposit.tvRight.setText("¥" + data.goods_deposit);
        IVrent.tvRight.setText("¥" + data.rent_day_amount);
        IVrentMinDays.tvRight.setText(data.rent_day_min + "天");
        IVrentDays.tvRight.setText(data.rent_days + "天");
        IVRentPrice.tvRight.setText("¥" + data.rent_amount);

        // The refund row's label comes from the bill, so its wording follows the server.
        ITBackMoney.tvLeft.setText(data.real_back_msg);
        ITBackMoney.tvRight.setText("¥" + data.real_back_amount);
        IVincome.tvRight.setText("¥" + data.shop_income);
        // Income row is hidden when shop_income is null or empty.
        IVincome.setVisibility(TextUtils.isEmpty(data.shop_income) ? View.GONE : View.VISIBLE);

        if(data.buttons.talk_logs==1){
            titleView.setRightTextBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopLookBillAct.this, TallRecordAct.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }, "协商记录", R.color.red6);
        }

        //协商理由
        if (!TextUtils.isEmpty(data.content)) {
            // Reason block is shown only with a non-empty reason, which goes into the round text
            // view.
            llWithhold.setVisibility(View.VISIBLE);
            tvWordCount.setText(data.content);

            // Images are copied into a fresh list for the display adapter and laid out in a single
            // horizontal row.
            List<String> list = new ArrayList<>();
            list.addAll(data.images);

            ShowPictureAdapter pictureAdapter = new ShowPictureAdapter(list);
            rvPicture.setAdapter(pictureAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(ShopLookBillAct.this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPicture.setLayoutManager(manager);
        } else {
            // Without a reason the block stays hidden and the picture list gets no adapter.
            llWithhold.setVisibility(View.GONE);
        }
    }
}
