/*
 * Gives payment screens two entry points that both end in the subclass's dealPayResult on the main
 * thread. The Alipay path runs PayTask on a new thread and posts the boolean back. The other path
 * calls WechatPayService.pay directly on the caller's thread and passes its result straight
 * through.
 */
package com.dranobex.shop.activity;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.example.base.utils.MyLog;

import java.util.Map;

import paystub.WechatPayService;

/**
 * Base of the screens that pay an order: alipayPay / wetchatPay hand the server's order string to
 * the pay service, and the outcome comes back on the main thread through dealPayResult.
 */
public abstract class ToPayActivity extends BaseAct {

    protected Context mContext = this;
    /**
     * 1：微信 2：支付宝 (the default)
     */
    public int pay_type = 2;

    /**
     * 支付宝支付: PayTask blocks, so it runs on a worker thread; resultStatus 9000 means paid.
     */
    public void alipayPay(String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    Map<String, String> result = new PayTask(ToPayActivity.this).payV2(orderInfo, true);
                    MyLog.d("支付宝支付结果：" + result);
                    // Any other resultStatus value, or a null result, counts as not paid.
                    success = result != null && "9000".equals(result.get("resultStatus"));
                } catch (Throwable t) {
                    // Catching Throwable means dealPayResult(false) still runs when the SDK
                    // throws, so the screen always gets an outcome.
                    MyLog.e("支付宝支付失败：" + t.getMessage());
                    success = false;
                }
                // A final copy is needed because the anonymous Runnable can capture only
                // effectively final locals, and success is assigned in two branches.
                final boolean paid = success;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dealPayResult(paid);
                    }
                });
            }
        }).start();
    }

    /**
     * 微信支付
     */
    public void wetchatPay(String orderData) {
        dealPayResult(WechatPayService.pay(this, orderData));
    }

    public abstract void dealPayResult(boolean isSuccess);
}
