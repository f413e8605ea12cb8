/*
 * Tests the membership payment screens against a vip/index reply. It covers the deposit, service
 * fees, refund application and cancellation, and recharge. open() serves the info JSON and waits
 * until the shop name from it is shown, so every later step sees a fully loaded screen.
 * WechatPayService's static paid flag decides whether a WeChat payment completes, and the screen
 * finishes only when paid. It is reset after each test. A recharge must post one money UpdateEvent
 * on the default EventBus.
 */
package com.dranobex.shop.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.MemberManagerAct;
import com.dranobex.shop.activity.shop.RechargeAct;
import com.dranobex.shop.activity.shop.ShopMemberManagerAct;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import paystub.WechatPayService;

/** Membership and deposit payment, deposit refund and its cancellation, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MemberPayTest extends AppTest {

    /**
     * JSON tail that closes the info object. It adds two service fees: id "1" costing 30 and id
     * "2" costing 300.
     */
    static final String FEES = ",\"service_fee\":[{\"id\":\"1\",\"title\":\"月\",\"money\":30},{\"id\":\"2\",\"title\":\"年\",\"money\":300}]}";

    /**
     * The paid flag is static, so it is cleared after each test to keep later tests starting
     * unpaid.
     */
    @After
    public void unpaid() { WechatPayService.setPaid(false); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Waits until row pos is bound before clicking it, then idles so the selection is applied.
     */
    private static void tapRow(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.getChildCount() > pos);
        rv.getChildAt(pos).performClick();
        idle();
    }

    /**
     * The shop name shows in tvShopName2 only on MemberManagerAct when the info lacks ":2,". For
     * example, "refund_status":0 uses tvShopName2, and "refund_status":2 uses tvShopName.
     */
    private <A extends Activity> A open(Class<A> cls, String info) {
        shop.put("/storeapi/vip/index", info);
        A act = start(cls);
        int name = cls == MemberManagerAct.class && !info.contains(":2,") ? R.id.tvShopName2 : R.id.tvShopName;
        // The wait ends once the shown name is non-empty and appears in the info JSON.
        waitUntil(() -> text(act, name).length() > 0 && info.contains(text(act, name)));
        idle();
        return act;
    }

    /** Taps 申请退还保证金, confirms, then taps 取消申请, checking the requests and the label. */
    private static void refundAndCancel(Activity act, int button) {
        idle();
        // Both refund endpoints are registered before the taps, so each request gets a reply.
        shop.put("/storeapi/vip/apply/return/deposit", null);
        shop.put("/storeapi/vip/cancel/apply/return/deposit", null);
        assertEquals("申请退还保证金", text(act, button));
        // The first tap asks through a TipDialog. OK sends the apply request and the label becomes
        // 取消申请. The second tap sends the cancel request with no dialog and turns the label back.
        act.findViewById(button).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvOK).performClick();
        waitUntil(() -> "取消申请".equals(text(act, button)));
        assertTrue(shop.lastRequest("/storeapi/vip/apply/return/deposit") != null);
        idle();
        act.findViewById(button).performClick();
        waitUntil(() -> "申请退还保证金".equals(text(act, button)));
        assertTrue(shop.lastRequest("/storeapi/vip/cancel/apply/return/deposit") != null);
    }

    @Test
    public void personalShopPaysTheDepositAlipayUnpaidStaysWechatPaidFinishes() {
        // refund_status 2 with deposit_amount 500 shows the pay body with a ¥500 total.
        MemberManagerAct act = open(MemberManagerAct.class, "{\"refund_status\":2,\"deposit_amount\":500,\"shop_name\":\"小店\"}");
        assertEquals(View.VISIBLE, act.findViewById(R.id.llBody1).getVisibility());
        assertEquals("立即支付( ¥500 )", text(act, R.id.rtvSubmit));
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/vip/pay") != null);
        // The first payment row is preselected and sends pay_type 2; a deposit payment is type 3.
        assertEquals(2, shop.lastRequest("/storeapi/vip/pay").json.get("pay_type").getAsInt());
        assertEquals(3, shop.lastRequest("/storeapi/vip/pay").json.get("type").getAsInt());
        settle();
        // Unpaid, the screen stays open after settle.
        assertFalse(act.isFinishing());
        // Choosing payment row 1 sends pay_type 1. With the paid flag set, that payment finishes
        // the screen.
        tapRow(act, R.id.rvPayType, 1);
        WechatPayService.setPaid(true);
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(act::isFinishing);
        assertEquals(1, shop.lastRequest("/storeapi/vip/pay").json.get("pay_type").getAsInt());
    }

    @Test
    public void personalShopWithDepositAppliesForRefundAndCancels() {
        MemberManagerAct act = open(MemberManagerAct.class, "{\"refund_status\":0,\"shop_deposit\":\"500.00\",\"shop_name\":\"小店\"}");
        assertEquals(View.GONE, act.findViewById(R.id.llBody1).getVisibility());
        assertEquals("保证金 ¥500.00", text(act, R.id.tvCashDepositOK2));
        refundAndCancel(act, R.id.rtvCancelCashDeposit2);
    }

    @Test
    public void otherShopPaysDepositWithTheFirstFeeOrDepositOnly() {
        ShopMemberManagerAct act = open(ShopMemberManagerAct.class, "{\"refund_status\":2,\"service_status\":0,\"deposit_amount\":500,\"shop_name\":\"公司店\"" + FEES);
        // With no active fee, the first fee is preselected, so the total is deposit 500 + fee 30 =
        // 530.
        assertEquals("立即支付( ¥530 )", text(act, R.id.rtvSubmit));
        WechatPayService.setPaid(true);
        tapRow(act, R.id.rvPayType, 1);
        // Tapping the selected fee row deselects it, leaving only the 500 deposit. The body then
        // has no id, or a null one, and type stays 3.
        tapRow(act, R.id.recyclerView, 0);
        assertEquals("立即支付( ¥500 )", text(act, R.id.rtvSubmit));
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(act::isFinishing);
        JsonObject body = shop.lastRequest("/storeapi/vip/pay").json;
        assertEquals(3, body.get("type").getAsInt());
        assertEquals(1, body.get("pay_type").getAsInt());
        assertFalse(body.has("id") && !body.get("id").isJsonNull());
    }

    @Test
    public void otherShopWithDepositPaysTheFeeAndNeedsOneAndRefunds() {
        // refund_status 0 means the deposit is held. Selecting fee row 1 totals 300 and sends id
        // "2" with type 2.
        ShopMemberManagerAct act = open(ShopMemberManagerAct.class, "{\"refund_status\":0,\"service_status\":1,\"shop_deposit\":\"500.00\",\"shop_name\":\"公司店\"" + FEES);
        tapRow(act, R.id.recyclerView, 1);
        assertEquals("立即支付( ¥300 )", text(act, R.id.rtvSubmit));
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/vip/pay") != null);
        JsonObject body = shop.lastRequest("/storeapi/vip/pay").json;
        assertEquals("2", body.get("id").getAsString());
        assertEquals(2, body.get("type").getAsInt());
        // Tapping the same fee row again deselects it. Submitting then toasts 请选中服务费, because a
        // fee is required here.
        tapRow(act, R.id.recyclerView, 1);
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请选中服务费", ShadowToast.getTextOfLatestToast());
        refundAndCancel(act, R.id.rtvCancelCashDeposit);
    }

    @Test
    public void expiredMemberCannotDropTheFee() {
        // service_status -1 keeps the first fee in the total. Tapping row 0 leaves 530, and the
        // request sends id "1" with type 1.
        ShopMemberManagerAct act = open(ShopMemberManagerAct.class, "{\"refund_status\":2,\"service_status\":-1,\"deposit_amount\":500,\"shop_name\":\"公司店\"" + FEES);
        tapRow(act, R.id.recyclerView, 0);
        assertEquals("立即支付( ¥530 )", text(act, R.id.rtvSubmit));
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/vip/pay") != null);
        JsonObject body = shop.lastRequest("/storeapi/vip/pay").json;
        assertEquals("1", body.get("id").getAsString());
        assertEquals(1, body.get("type").getAsInt());
    }

    public static class Money {
        final List<UpdateEvent> got = new ArrayList<>();
        @Subscribe public void on(UpdateEvent e) { if (e.isMoney) got.add(e); }
    }

    @Test
    public void rechargeNeedsAnAmountAlipayByDefaultWechatPaidFinishes() {
        // An empty amount toasts 请输入金额 and sends no recharge request.
        RechargeAct act = start(RechargeAct.class);
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(shop.lastRequest("/storeapi/recharge"));
        ((EditText) act.findViewById(R.id.edt_money)).setText("100");
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/recharge") != null);
        // Alipay is the default and sends pay_type "2", with amount as a form field. Unpaid, the
        // screen stays open.
        assertEquals("2", shop.lastRequest("/storeapi/recharge").field("pay_type"));
        assertEquals("100", shop.lastRequest("/storeapi/recharge").field("amount"));
        settle();
        assertFalse(act.isFinishing());
        // Tapping ll_wechat selects WeChat and shows its check mark. The paid flag lets the next
        // payment finish.
        act.findViewById(R.id.ll_wechat).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_wechat).getVisibility());
        WechatPayService.setPaid(true);
        Money bus = new Money();
        EventBus.getDefault().register(bus);
        // The subscriber is unregistered in finally, so a failed wait cannot leave it on the
        // shared default bus.
        try {
            idle();
            act.findViewById(R.id.rtvSubmit).performClick();
            waitUntil(act::isFinishing);
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals("1", shop.lastRequest("/storeapi/recharge").field("pay_type"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // A paid recharge toasts 充值成功 and posts exactly one money event.
        assertEquals(1, bus.got.size());
    }
}
