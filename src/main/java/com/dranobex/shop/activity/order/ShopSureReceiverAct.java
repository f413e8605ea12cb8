/*
 * Loads one order's receipt details through the "order_id" extra as soon as it opens, shows each
 * value after a fixed label, and lets the seller confirm receipt with a single request. A
 * successful confirmation toasts, posts a refresh UpdateEvent for subscribed screens such as
 * ShopOrderDetailAct, then closes; a failure only toasts and leaves the screen open.
 */
package com.dranobex.shop.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.order.SureReceiverGoodResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认收货: shows the returned order's buyer, reason, amounts and dates (extra "order_id") and
 * confirms that the returned goods arrived.
 */
public class ShopSureReceiverAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvCreatedAt)
    TextView tvCreatedAt;
    @BindView(R.id.tvDeliverAt)
    TextView tvDeliverAt;
    @BindView(R.id.tvSignAt)
    TextView tvSignAt;

    /**
     * Read in initData and 0 when the extra is missing; both the info request and the confirmation
     * send it.
     */
    private int order_id;

    @Override
    protected int setLayout() {
        return R.layout.act_shop_sure_receiver;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setTitle("确认收货");
    }

    @Override
    protected void initData() {
        order_id = getIntent().getIntExtra("order_id", 0);
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The loading dialog covers the request and is dismissed in both callbacks; on failure the
        // text views are left unchanged.
        creator.requestData(creator.getApi().getOrderInfo(order_id), new ResponseCallback<SureReceiverGoodResult>() {
            @Override
            public void onSuccess(SureReceiverGoodResult result) {
                dismissLoadingDialog();
                SureReceiverGoodResult.Data data = result.data;
                tvNickname.setText("买家：" + data.nickname);
                tvReason.setText("签收异常原因：" + data.reason);
                // The refund amount is shown exactly as received after the currency sign, with no
                // formatting.
                tvRefundAmount.setText("退款金额：¥" + data.refund_amount);
                tvCreatedAt.setText("申请时间：" + data.created_at);
                tvDeliverAt.setText("发货时间：" + data.deliver_at);
                tvSignAt.setText("签收时间：" + data.sign_at);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.rtvSubmit})
    public void onViewClicked(View view) {
        // Submitting does not depend on the info request: only order_id is sent, so confirmation
        // is possible even when the details failed to load.
        if (view.getId() == R.id.rtvSubmit) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_id", order_id);
            RetrofitCreator creator = RetrofitCreator.getInstance();
            showLoadingDialog();
            creator.requestData(creator.getApi().receive3(creator.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort("确认收货成功");
                    // The event is posted before finish so the order detail screen underneath
                    // reloads while this one closes.
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure nothing is posted and the screen stays, so the seller can tap
                    // submit again.
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        }
    }
}
