/*
 * Covers the account and security screens, with the local ShopServer answering each endpoint. Each
 * test sets the in-memory user with login(), scripts the replies it needs with shop.put, drives
 * the screens by clicking and typing, and then checks three things: the request fields the server
 * recorded, the saved preferences, the toast shown, and which screens started or finished. Flows
 * that span two screens start the second from the intent the first one sent, so extras such as the
 * token pass between them exactly as in the app.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.user.AccountSafeAct;
import com.dranobex.shop.activity.user.ChangeAccountAct;
import com.dranobex.shop.activity.user.ChangePhoneAct;
import com.dranobex.shop.activity.user.FeedbackAct;
import com.dranobex.shop.activity.user.GetCodeAct;
import com.dranobex.shop.activity.user.LogoutAccountAct;
import com.dranobex.shop.activity.user.SetPasswordAct;
import com.dranobex.shop.stub.ShopServer;
import com.example.base.utils.SPUtil;
import com.example.base.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Account and security, password, phone, Alipay, switch account, deletion, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountBase {

    /**
     * The text on the right side of an ItemView row.
     */
    private static String right(AccountSafeAct a, int id) { return ((ItemView) a.findViewById(id)).tvRight.getText().toString(); }

    @Test
    public void accountSafeShowsTheUserAndItsRowsOpenTheirScreens() {
        // The user is set before the screen starts, so its rows are filled from this user.
        login("weixin_bind", 0, "alipay_bind", 1);
        AccountSafeAct a = start(AccountSafeAct.class);
        // 7 and the phone number come from the defaults in user().
        assertEquals("7", right(a, R.id.IVUID));
        assertEquals("13800000001", right(a, R.id.IVPhone));
        assertEquals("未绑定", right(a, R.id.IVBindWetchat));
        assertEquals("已绑定", right(a, R.id.IVAlipay));
        assertEquals("v1.0.0", right(a, R.id.ITVersion));
        click(a, R.id.IVPhone);
        // Each check follows its own click, so only one intent is queued.
        assertEquals("绑定手机", started().getStringExtra("type"));
        click(a, R.id.ITPassWord);
        assertEquals("修改密码", started().getStringExtra("type"));
        click(a, R.id.ITLogoutAccount);
        assertEquals("LogoutAccountAct", startedClass());
    }

    /** The bind half hands the server's info string to the real Alipay SDK (AuthTask), which no test may reach. */
    @Test
    public void alipayUnbinds() {
        login("alipay_bind", 1);
        // An empty JSON body is enough for the unbind to succeed.
        shop.put("/storeapi/user/alipay/unbind", "{}");
        AccountSafeAct a = start(AccountSafeAct.class);
        click(a, R.id.IVAlipay);
        waitUntil(() -> "未绑定".equals(right(a, R.id.IVAlipay)));
        // The in-memory user is also updated, not only the row's text.
        assertEquals(0, MyApplication.userInfoBean.alipay_bind);
    }

    @Test
    public void changePasswordChecksTheCodeThenSetsThePassword() {
        login();
        // The check answers with the token ct1, which travels in the intent to SetPasswordAct and
        // from there into the password request.
        shop.put("/storeapi/user/code/check", map("token", "ct1"));
        // msg() sets the reply's message, which the app shows as the toast checked at the end.
        shop.put("/storeapi/user/edit/password", null).msg("修改成功");
        GetCodeAct g = start(GetCodeAct.class, new Intent(app(), GetCodeAct.class).putExtra("type", "修改密码"));
        assertTrue(texts(g.findViewById(R.id.titleView)).contains("设置密码"));
        click(g, R.id.tvGetCode);
        waitUntil(() -> "获取验证码成功".equals(toast()));
        assertEquals("13800000001", shop.lastRequest("/storeapi/sms/send").field("phone"));
        // This flow sends type "1" with the SMS request; the new-phone step below sends none.
        assertEquals("1", shop.lastRequest("/storeapi/sms/send").field("type"));
        // A code made only of spaces is refused locally with a toast and no request.
        type(g, R.id.edtCode, "      ");
        click(g, R.id.btSubmit);
        assertEquals("验证码不能是空", toast());
        type(g, R.id.edtCode, "123456");
        click(g, R.id.btSubmit);
        Intent next = awaitStarted();
        assertEquals(SetPasswordAct.class.getName(), next.getComponent().getClassName());
        assertEquals("ct1", next.getStringExtra("token"));
        SetPasswordAct s = start(SetPasswordAct.class, next);
        type(s, R.id.edtPassWord1, "abc123");
        // With a five-character second entry the button stays disabled. A six-character entry that
        // differs enables it, and the click is refused with the mismatch toast.
        type(s, R.id.edtPassWord2, "abc12");
        assertFalse(s.findViewById(R.id.btSubmit).isEnabled());
        type(s, R.id.edtPassWord2, "abc124");
        click(s, R.id.btSubmit);
        assertEquals("密码不一致", toast());
        type(s, R.id.edtPassWord2, "abc123");
        click(s, R.id.btSubmit);
        waitUntil(s::isFinishing);
        ShopServer.Request r = shop.lastRequest("/storeapi/user/edit/password");
        assertEquals("13800000001", r.field("phone"));
        assertEquals("ct1", r.field("token"));
        assertEquals("abc123", r.field("password"));
        assertEquals("1", r.field("source"));
        assertEquals("修改成功", toast());
        // Success also finishes the earlier code screen.
        assertTrue(g.isFinishing());
    }

    @Test
    public void changePhoneChecksTheOldPhoneThenBindsTheNewOne() {
        login();
        shop.put("/storeapi/user/code/check", map("token", "ct2"));
        shop.put("/storeapi/user/edit/phone", null).msg("绑定成功");
        GetCodeAct g = start(GetCodeAct.class, new Intent(app(), GetCodeAct.class).putExtra("type", "绑定手机"));
        assertTrue(texts(g.findViewById(R.id.titleView)).contains("绑定手机"));
        // This flow submits the code without first asking for one.
        type(g, R.id.edtCode, "123456");
        click(g, R.id.btSubmit);
        Intent next = awaitStarted();
        assertEquals(ChangePhoneAct.class.getName(), next.getComponent().getClassName());
        ChangePhoneAct c = start(ChangePhoneAct.class, next);
        // Ten digits are refused with the length toast; the eleven-digit number below passes.
        type(c, R.id.edtPhone, "1390000000");
        click(c, R.id.tvGetCode);
        assertEquals("手机号码长度不对", toast());
        type(c, R.id.edtPhone, "13900000009");
        click(c, R.id.tvGetCode);
        waitUntil(() -> "获取验证码成功".equals(toast()));
        assertEquals(null, shop.lastRequest("/storeapi/sms/send").field("type"));
        // A five-digit code keeps the button disabled.
        type(c, R.id.edtCode, "12345");
        assertFalse(c.findViewById(R.id.btSubmit).isEnabled());
        type(c, R.id.edtCode, "112233");
        click(c, R.id.btSubmit);
        waitUntil(c::isFinishing);
        ShopServer.Request r = shop.lastRequest("/storeapi/user/edit/phone");
        assertEquals("13900000009", r.field("phone"));
        assertEquals("ct2", r.field("token"));
        assertEquals("112233", r.field("code"));
        assertEquals("绑定成功", toast());
        // The code screen from the first step is finished as well.
        assertTrue(g.isFinishing());
    }

    @Test
    public void switchAccountLogsInWithTheSavedPasswordButNotAsTheCurrentOne() {
        login();
        SPUtil.setString(app(), "registrationID", "reg2");
        // Two saved accounts; the first has the logged-in user's phone, 13800000001 from user().
        SPUtil.setString(app(), "AccountList", "[{\"phone\":\"13800000001\",\"psw\":\"p1\"},{\"phone\":\"13800000002\",\"psw\":\"p2\"}]");
        shop.put("/storeapi/login", map("api_token", "tk5"));
        ChangeAccountAct a = start(ChangeAccountAct.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The row whose phone matches the current user is refused with a toast and starts no
        // login.
        click(row(list, 0));
        assertEquals("当前账号已登录，不可切换", toast());
        click(row(list, 1));
        waitUntil(a::isFinishing);
        ShopServer.Request r = shop.lastRequest("/storeapi/login");
        assertEquals("13800000002", r.field("phone"));
        assertEquals("p2", r.field("password"));
        // The saved account logs in by password, sending type "2" with that account's saved
        // password.
        assertEquals("2", r.field("type"));
        assertEquals("reg2", r.field("registration_id"));
        assertEquals("tk5", SPUtil.getString(app(), "api_token", ""));
        assertEquals("MainActivity", startedClass());
        assertEquals("登录成功", toast());
    }

    @Test
    public void manageDeletesSavedAccountsAndKeepsTheDeletionOnClose() {
        login();
        SPUtil.setString(app(), "AccountList", "[{\"phone\":\"13800000002\",\"psw\":\"p2\"}]");
        // Built directly rather than through start(), so this test drives the teardown itself and
        // cleanUp does not close it again.
        ActivityController<ChangeAccountAct> c = Robolectric.buildActivity(ChangeAccountAct.class).setup();
        ChangeAccountAct a = c.get();
        View manage = a.findViewById(R.id.tv_right_btn);
        click(manage);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The right title button is clicked first; then the only row's delete button is clicked.
        click(row(list, 0).findViewById(R.id.rtvDelete));
        // With the only account deleted, the empty view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
        click(manage);
        // With the list empty, two more clicks of the button end with the no-data toast.
        click(manage);
        assertEquals("暂无数据", toast());
        // The deletion is checked after destroy, as "[]" in preferences.
        c.pause().stop().destroy();
        assertEquals("[]", SPUtil.getString(app(), "AccountList", ""));
    }

    @Test
    public void deleteAccountSendsTheReasonAndReturnsToLogin() {
        login();
        // Opened first, so it is still open when the deletion's success finishes every screen.
        AccountSafeAct safe = start(AccountSafeAct.class);
        LogoutAccountAct a = start(LogoutAccountAct.class);
        // A reason made only of spaces keeps the button disabled.
        type(a, R.id.edtRemark, "   ");
        assertFalse(a.findViewById(R.id.btSubmit).isEnabled());
        type(a, R.id.edtRemark, "不用了");
        // "不用了" is three characters, so the counter shows 3 of 200.
        assertTrue(texts(a.findViewById(R.id.tvWordCount)).contains("3/200字"));
        click(a, R.id.btSubmit);
        waitUntil(a::isFinishing);
        assertEquals("不用了", shop.lastRequest("/storeapi/user/destroy/apply").field("reason"));
        assertEquals("LoginAct", startedClass());
        assertTrue(safe.isFinishing()); // every open screen is finished (ActivityCollector.finishAll)
    }

    @Test
    public void feedbackSendsTypeAndTextThenCloses() {
        FeedbackAct a = start(FeedbackAct.class);
        assertFalse(a.findViewById(R.id.btSubmit).isEnabled());
        ((RadioButton) a.findViewById(R.id.rb3)).setChecked(true);
        type(a, R.id.etRemark, "希望加个功能");
        // The text is six characters, so the counter shows 6 of 100.
        assertTrue(texts(a.findViewById(R.id.tvWordCount)).contains("6/100"));
        click(a, R.id.btSubmit);
        waitUntil(a::isFinishing);
        // The third option sends type "9".
        assertEquals("9", shop.lastRequest("/storeapi/feedback").field("type"));
        assertEquals("希望加个功能", shop.lastRequest("/storeapi/feedback").field("content"));
        assertEquals("提交成功！", toast());
    }
}
