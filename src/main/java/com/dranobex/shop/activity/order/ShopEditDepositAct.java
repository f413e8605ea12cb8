/*
 * Lets a merchant change the deposit on one order item. initData shows the current price from the
 * intent, and the submit button sends the typed amount with order_goods_id. On success an
 * UpdateEvent with isRefreshData set is posted and the screen closes; on failure the server's
 * message is shown.
 */
package com.dranobex.shop.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView2;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：商家修改押金金额
 */
public class ShopEditDepositAct extends BaseAct {
    @BindView(R.id.IVOldPrice)
    ItemView IVOldPrice;
    @BindView(R.id.tevPrice)
    TextEditViewView2 tevPrice;

    /**
     * From the "order_goods_id" extra, and 0 when that extra is missing.
     */
    private int order_goods_id;
    private String price;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_edit_deposit;
    }

    @Override
    protected void initData() {
        order_goods_id = getIntent().getIntExtra("order_goods_id",0);
        price = getIntent().getStringExtra("price");
        // Shown with a currency prefix, so a price extra of "120" reads "¥ 120" and a missing
        // extra reads "¥ null".
        IVOldPrice.tvRight.setText("¥ " + price);
    }

    @OnClick(R.id.rtvSubmit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtvSubmit) {
            submitData();
        }
    }

    // 修改押金
    private void submitData() {
        // Only emptiness is checked, and the text is sent as typed, as a string, under
        // deposit_amount.
        if (TextUtils.isEmpty(tevPrice.getContentText())){
            StyleToastUtil.showToastShort("请输入价格");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_goods_id",order_goods_id);
        map.put("deposit_amount",tevPrice.getContentText());

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().editDepositPrice(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // The loading dialog is closed on both outcomes, and success also broadcasts the
                // refresh flag before the screen closes.
                dismissLoadingDialog();
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
