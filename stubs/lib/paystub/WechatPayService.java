/*
 * Every pay call ignores its arguments and returns the single static flag that setPaid last
 * stored.
 */
package paystub;

import android.content.Context;

/**
 * Stands in for the WeChat pay service, whose SDK is not served: every payment request is
 * answered unpaid, unless a test has set the answer with setPaid(true).
 */
public final class WechatPayService {

    private static boolean paid;

    private WechatPayService() {
    }

    /** For tests only: the answer the next payments get. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Hands the server's order data to the pay service; returns whether it was paid. */
    public static boolean pay(Context context, String orderData) {
        return paid;
    }
}
