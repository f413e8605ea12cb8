/*
 * Lets the user enter an amount, choose one of two payment methods and start a recharge. The
 * chosen method is kept in pay_type, a field of the parent ToPayActivity. Submitting sends
 * pay_type and the amount to shop_recharge, then passes the returned data to the parent's payment
 * call for pay_type 1 or 2. When the parent reports success through dealPayResult, a money
 * UpdateEvent is posted and the screen closes.
 */
package com.dranobex.shop.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.ToPayActivity;
import com.dranobex.shop.bean.shop.TestPayResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ClearEditText;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeAct extends ToPayActivity {


    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.edt_money)
    ClearEditText edt_money;
    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Override
    protected int setLayout() {
        return R.layout.act_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechat,R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                // Value 2 selects the first option and shows only its check mark; value 1 selects
                // the second option.
                pay_type = 2;
                iv_alipay.setVisibility(View.VISIBLE);
                iv_wechat.setVisibility(View.GONE);
                break;
            case R.id.ll_wechat:
                pay_type = 1;
                iv_alipay.setVisibility(View.GONE);
                iv_wechat.setVisibility(View.VISIBLE);
                break;
            case R.id.rtvSubmit:
                submitData();
                break;
        }
    }

    private void submitData() {
        //1）校验
        if (TextUtils.isEmpty(edt_money.getText().toString())) {
            StyleToastUtil.showToastShort("请输入金额");
            return;
        }
        // Only emptiness is checked; the amount text is sent as typed, without parsing.
        hintKb();
        //2）服务器请求
        Map<String, Object> param = new HashMap<>();
        // pay_type is sent as a string; if no option was tapped, the value the parent starts with
        // is sent.
        param.put("pay_type", pay_type+"");
        param.put("amount", edt_money.getText().toString());

        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().shop_recharge(retrofitCreator.getRequestBody(param)), new ResponseCallback<TestPayResult>() {
            @Override
            public void onSuccess(TestPayResult data) {
                dismissLoadingDialog();
                // Any pay_type other than 1 or 2 takes neither branch, so nothing follows closing
                // the dialog.
                if (pay_type == 1) {
                    wetchatPay(data.data);
                } else if (pay_type == 2) {
                    alipayPay(data.data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    @Override
    public void dealPayResult(boolean result) {
        // A false result does nothing, leaving the screen open for another attempt.
        if (result) {
            StyleToastUtil.showToastShort("充值成功");
            UpdateEvent updateEvent = new UpdateEvent();
            // isMoney set to true tells EventBus subscribers that the balance changed.
            updateEvent.isMoney=true;
            EventBus.getDefault().post(updateEvent);
            finish();
        }
    }
}
