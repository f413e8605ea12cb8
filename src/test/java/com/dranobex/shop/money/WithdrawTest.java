/*
 * Tests the withdrawal form, WeChat binding from it, and the paged withdrawal records. open()
 * serves a fixed rule reply and waits for the fee rate, so the form is loaded before any tap. The
 * platform test account and MyApplication.userInfoBean are static, so they are cleared after each
 * test. chooseWechat switches the withdrawal type through the bottom sheet's second row.
 */
package com.dranobex.shop.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.user.WithDrawRecordListAct;
import com.dranobex.shop.activity.user.WithdrawAct;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.TitleView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

/** Withdrawal, binding WeChat from the withdrawal screen, withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends AppTest {

    /**
     * Static state is reset after each test, so later tests start unbound and with no user info.
     */
    @After
    public void noAccount() {
        Platform.setTestAccount(null);
        MyApplication.userInfoBean = null;
    }

    private WithdrawAct open() {
        // Rule reply: balance 88.50, rate 0.6 (shown as "0.6%"), single-withdrawal maximum 5000
        // (shown as "5000元"), and the holder name.
        shop.put("/storeapi/withdraw/rule", "{\"money\":\"88.50\",\"name\":\"王五\",\"rate\":\"0.6\",\"once_min\":\"1\",\"once_max\":\"5000\","
                + "\"remain_nums\":\"今日还可提现3次\",\"name_title\":\"账户持有人\"}");
        WithdrawAct act = start(WithdrawAct.class);
        waitUntil(() -> "0.6%".equals(((TextView) act.findViewById(R.id.tvRate)).getText().toString()));
        return act;
    }

    private static String submit(WithdrawAct act) {
        idle();
        act.findViewById(R.id.RTVsubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The type sheet lists two rows; the second is WeChat.
     */
    private static void chooseWechat(WithdrawAct act) {
        act.findViewById(R.id.llWithType).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rvPayType);
        waitUntil(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).performClick();
        idle();
    }

    @Test
    public void alipayWithdrawalChecksInputAndSendsTypeMoneyAccountAndName() {
        WithdrawAct act = open();
        assertEquals("5000元", ((TextView) act.findViewById(R.id.tvMaxMoney)).getText().toString());
        assertEquals("请输入金额", submit(act));
        idle();
        // "Withdraw all" copies the 88.50 balance into the amount.
        act.findViewById(R.id.tvWithdrawAllMoney).performClick();
        assertEquals("88.50", ((EditText) act.findViewById(R.id.edtMoney)).getText().toString());
        // While the account is empty, the placeholder button RTVsubmitShow is shown. Entering an
        // account swaps in RTVsubmit.
        assertEquals(View.VISIBLE, act.findViewById(R.id.RTVsubmitShow).getVisibility());
        assertEquals("请输入支付宝账号", submit(act));
        assertNull(shop.lastRequest("/storeapi/withdraw"));
        ((TextEditViewView) act.findViewById(R.id.TEVapliay)).setContentText("a@b.cn");
        assertEquals(View.VISIBLE, act.findViewById(R.id.RTVsubmit).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.RTVsubmitShow).getVisibility());
        submit(act);
        waitUntil(() -> shop.lastRequest("/storeapi/withdraw") != null);
        JsonObject body = shop.lastRequest("/storeapi/withdraw").json;
        // An Alipay withdrawal sends type 2 with money, account and the holder name from the rule.
        assertEquals(2, body.get("type").getAsInt());
        assertEquals("88.50", body.get("money").getAsString());
        assertEquals("a@b.cn", body.get("account").getAsString());
        assertEquals("王五", body.get("name").getAsString());
    }

    @Test
    public void wechatUnboundHidesTheFormCancelledSignInBindsNothingThenBindsAndWithdraws() {
        // A fresh UserInfoBean has no WeChat bound. Choosing WeChat hides the form ll1 and shows
        // the llWechat bind prompt.
        MyApplication.userInfoBean = new UserInfoBean();
        WithdrawAct act = open();
        chooseWechat(act);
        assertEquals("微信", ((TextView) act.findViewById(R.id.tvWithType)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.llWechat).getVisibility());
        // With no platform account set, tapping bind sends no bind request and leaves no dialog
        // showing.
        act.findViewById(R.id.llWechat).performClick();
        idle();
        assertNull(shop.lastRequest("/storeapi/user/weixin/bind2"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With an account set, tapping bind posts bind2, toasts 微信绑定成功 and shows the form again.
        shop.put("/storeapi/user/weixin/bind2", null);
        Platform.setTestAccount("{\"openid\":\"o1\",\"nickname\":\"微信名\"}");
        idle();
        act.findViewById(R.id.llWechat).performClick();
        waitUntil(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.llWechat).getVisibility());
        ((EditText) act.findViewById(R.id.edtMoney)).setText("10");
        submit(act);
        waitUntil(() -> shop.lastRequest("/storeapi/withdraw") != null);
        // A WeChat withdrawal sends type 1 and no account field.
        assertEquals(1, shop.lastRequest("/storeapi/withdraw").json.get("type").getAsInt());
        assertFalse(shop.lastRequest("/storeapi/withdraw").json.has("account"));
    }

    @Test
    public void recordsOpenFromTheTitleAndListThePages() {
        WithdrawAct act = open();
        ((TitleView) act.findViewById(R.id.titleView)).findViewById(R.id.rightLayout).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WithDrawRecordListAct.class.getName(), next.getComponent().getClassName());
        // pageSize 1 with one item lets the list ask for more pages. The first load asks for page
        // 1.
        shop.put("/storeapi/withdraw/logs", "{\"list\":[{\"id\":1,\"status\":1,\"money\":\"20.00\",\"created_at\":\"2026-01-02\"}],\"pageSize\":1}");
        WithDrawRecordListAct rec = start(WithDrawRecordListAct.class, next);
        RecyclerView rv = rec.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("1", shop.lastRequest("/storeapi/withdraw/logs").query("page"));
        assertEquals("¥20.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());
        SmartRefreshLayout pages = rec.findViewById(R.id.smartRefreshLayout);
        // This load more fails and shows the error message as a toast.
        shop.fail("/storeapi/withdraw/logs", 1, "稍后再试");
        pages.autoLoadMore();
        waitUntil(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        shop.put("/storeapi/withdraw/logs", "{\"list\":[{\"id\":2,\"status\":1,\"money\":\"30.00\",\"created_at\":\"2026-01-03\"}],\"pageSize\":1}");
        // The retry still asks for page 2, so the failed load did not advance the page. Its row is
        // appended as the second child.
        pages.autoLoadMore();
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("2", shop.lastRequest("/storeapi/withdraw/logs").query("page"));
    }
}
