/*
 * Covers logging in, registering and the agreement pages, with replies scripted on the local
 * ShopServer. Login and registration are tried with both code and password. The tests check the
 * fields the server receives, the token and remembered phones and accounts in preferences, the
 * toast, and the next screen started. Local checks are tested too: an empty or ten-digit phone, a
 * short code or password, and an unticked agreement; each must send no request. The agreement
 * links open a web page: its title comes from the web chrome client, and a failed main-frame load
 * swaps the WebView for the empty view.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.AppH5Act;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.activity.user.RegistAct;
import com.dranobex.shop.http.AppH5;
import com.dranobex.shop.stub.ShopServer;
import com.example.base.activity.H5Act;
import com.example.base.utils.SPUtil;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in and registering (LoginAct, PhoneListWindow, RegistAct) and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountBase {

    /**
     * Opens a new login screen and fills in the phone.
     */
    private LoginAct login(String phone) {
        LoginAct a = start(LoginAct.class);
        type(a, R.id.edtPhone, phone);
        return a;
    }

    /**
     * Ticks the agreement, then waits for the screen to finish. Only success paths use it, since
     * waitUntil fails after 20 s if the screen stays open.
     */
    private void submit(LoginAct a) {
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.btSubmit);
        waitUntil(a::isFinishing);
    }

    @Test
    public void codeLoginSendsCodeAndLoginThenSavesTokenAndPhoneAndOpensMain() {
        // The saved registration id must be sent as registration_id with the login.
        SPUtil.setString(app(), "registrationID", "reg1");
        shop.put("/storeapi/login", map("api_token", "tk1"));
        LoginAct a = login("13800000001");
        click(a, R.id.tvGetCode);
        waitUntil(() -> shop.lastRequest("/storeapi/sms/send") != null);
        assertEquals("13800000001", shop.lastRequest("/storeapi/sms/send").field("phone"));
        assertEquals("1", shop.lastRequest("/storeapi/sms/send").field("type"));
        type(a, R.id.edtCode, "123456");
        // A six-digit code with a valid phone enables the button.
        assertTrue(a.findViewById(R.id.btSubmit).isEnabled());
        submit(a);
        ShopServer.Request r = shop.lastRequest("/storeapi/login");
        assertEquals("123456", r.field("code"));
        assertEquals("1", r.field("type"));
        assertEquals("1", r.field("source"));
        assertEquals("reg1", r.field("registration_id"));
        assertEquals("tk1", SPUtil.getString(app(), "api_token", ""));
        // A code login remembers the phone, but saves no account because it has no password.
        assertTrue(SPUtil.getString(app(), "phoneList", "").contains("13800000001"));
        assertEquals("", SPUtil.getString(app(), "AccountList", ""));
        assertEquals("登录成功", toast());
        assertEquals("MainActivity", startedClass());
    }

    @Test
    public void passwordLoginSendsType2AndRemembersTheAccount() {
        shop.put("/storeapi/login", map("api_token", "tk2"));
        LoginAct a = login("13800000002");
        // Switches to password login, which shows the password field.
        click(a, R.id.tvType);
        assertEquals(View.VISIBLE, a.findViewById(R.id.edtPassWord).getVisibility());
        type(a, R.id.edtPassWord, "abc12");
        // A five-character password keeps the button disabled; a six-character one enables it.
        assertFalse(a.findViewById(R.id.btSubmit).isEnabled());
        type(a, R.id.edtPassWord, "abc123");
        submit(a);
        assertEquals("2", shop.lastRequest("/storeapi/login").field("type"));
        assertEquals("abc123", shop.lastRequest("/storeapi/login").field("password"));
        String accounts = SPUtil.getString(app(), "AccountList", "");
        assertTrue(accounts, accounts.contains("13800000002") && accounts.contains("abc123"));
    }

    @Test
    public void loginChecksAndRefusal() {
        LoginAct a = login("");
        click(a, R.id.tvGetCode);
        assertEquals("手机号码不能是空", toast());
        // Ten digits are refused with the length toast.
        type(a, R.id.edtPhone, "1380000000");
        click(a, R.id.tvGetCode);
        assertEquals("手机号码长度不对", toast());
        // Neither invalid phone reached the server.
        assertNull(shop.lastRequest("/storeapi/sms/send"));
        type(a, R.id.edtPhone, "13800000001");
        type(a, R.id.edtCode, "12345");
        assertFalse(a.findViewById(R.id.btSubmit).isEnabled());
        type(a, R.id.edtCode, "123456");
        click(a, R.id.btSubmit);
        // With the agreement unticked, the submit click and both social icons show the same toast.
        assertEquals("请先阅读服务协议和隐私政策", toast());
        for (int icon : new int[]{R.id.ivWechat, R.id.ivAlipay}) {
            // Cleared so the check reads the toast from this click, not the identical one before
            // it.
            org.robolectric.shadows.ShadowToast.reset();
            click(a, icon);
            assertEquals("请先阅读服务协议和隐私政策", toast());
        }
        assertNull(shop.lastRequest("/storeapi/login"));
        // From here the login request fails with code 1 and this message, which the app shows as a
        // toast.
        shop.fail("/storeapi/login", 1, "验证码错误");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.btSubmit);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused login keeps the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void rememberedPhonesFillTheFieldMoveToTopAndDelete() {
        LoginAct empty = start(LoginAct.class);
        click(empty, R.id.ivUpDown);
        // With no remembered phones, the drop-down shows a toast instead of a list.
        assertEquals("没有记录", toast());
        SPUtil.setString(app(), "phoneList", "[{\"phone\":\"13800000001\"},{\"phone\":\"13800000002\"}]");
        LoginAct a = start(LoginAct.class);
        EditText phone = a.findViewById(R.id.edtPhone);
        // The first remembered phone fills the field when the screen opens.
        assertEquals("13800000001", phone.getText().toString());
        click(a, R.id.ivUpDown);
        PopupWindow w = shadowOf(app()).getLatestPopupWindow();
        RecyclerView list = w.getContentView().findViewById(R.id.recyclerView);
        // Picking row 1 fills the field, closes the popup and moves that phone to the front of the
        // stored list.
        click(row(list, 1));
        assertEquals("13800000002", phone.getText().toString());
        assertFalse(w.isShowing());
        assertTrue(SPUtil.getString(app(), "phoneList", "").startsWith("[{\"phone\":\"13800000002\"}"));
        click(a, R.id.ivUpDown);
        w = shadowOf(app()).getLatestPopupWindow();
        // The list is now [02, 01], so deleting row 0 removes 02 and leaves 01.
        click(row(w.getContentView().findViewById(R.id.recyclerView), 0).findViewById(R.id.ivDelete));
        assertEquals("[{\"phone\":\"13800000001\"}]", SPUtil.getString(app(), "phoneList", ""));
    }

    @Test
    public void registerSendsCodeAndRegThenOpensMainAndClosesLogin() {
        LoginAct loginAct = start(LoginAct.class);
        click(loginAct, R.id.tvRegist);
        // Reading the intent also removes it; RegistAct is then started separately.
        assertEquals("RegistAct", startedClass());
        shop.put("/storeapi/reg", map("api_token", "tk3"));
        RegistAct a = start(RegistAct.class);
        type(a, R.id.edtPhone, "13800000003");
        click(a, R.id.tvGetCode);
        waitUntil(() -> shop.lastRequest("/storeapi/sms/send") != null);
        // Registration's SMS request carries no type field.
        assertNull(shop.lastRequest("/storeapi/sms/send").field("type"));
        type(a, R.id.edtCode, "654321");
        click(a, R.id.btSubmit);
        // The agreement is checked before any registration request is sent.
        assertEquals("请先阅读服务协议和隐私政策", toast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.btSubmit);
        waitUntil(a::isFinishing);
        ShopServer.Request r = shop.lastRequest("/storeapi/reg");
        assertEquals("13800000003", r.field("phone"));
        assertEquals("654321", r.field("code"));
        assertEquals("1", r.field("source"));
        assertEquals("tk3", SPUtil.getString(app(), "api_token", ""));
        assertEquals("MainActivity", startedClass());
        // A successful registration also finishes the login screen beneath it.
        assertTrue(loginAct.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheH5PageWhichShowsTitleAndEmptyViewOnError() {
        LoginAct a = start(LoginAct.class);
        click(a, R.id.tvPrivatePolicy);
        // The privacy link sends its URL in the web_url extra.
        assertEquals(AppH5.privacy_protocol, started().getStringExtra("web_url"));
        click(a, R.id.tvServiceAgreement);
        Intent intent = started();
        assertEquals(H5Act.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppH5.app_licence_protocol, intent.getStringExtra("web_url"));
        H5Act h5 = start(H5Act.class, intent);
        checkPage(h5);
        click(h5.findViewById(R.id.title_back));
        assertTrue(h5.isFinishing());
    }

    /**
     * Opened as it is from the consent dialog; going back restarts LaunchAct with CLEAR_TOP
     * instead of just closing.
     */
    @Test
    public void appH5PageFromTheConsentDialogGoesBackToLaunch() {
        AppH5Act h5 = start(AppH5Act.class, new Intent(app(), AppH5Act.class).putExtra("web_url", AppH5.app_licence_protocol));
        checkPage(h5);
        click(h5.findViewById(R.id.title_back));
        Intent back = started();
        assertTrue(back.getComponent().getClassName().endsWith(".LaunchAct"));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(h5.isFinishing());
    }

    /**
     * Both callers open the licence page, so the loaded URL is always that one.
     */
    private static void checkPage(android.app.Activity h5) {
        WebView web = h5.findViewById(R.id.webView);
        assertEquals(AppH5.app_licence_protocol, shadowOf(web).getLastLoadedUrl());
        // The title the page reports is shown in the screen's title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "服务协议");
        assertTrue(texts(h5.findViewById(R.id.titleView)).contains("服务协议"));
        WebResourceError offline = new WebResourceError() {
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "offline"; }
        };
        // A failed load of part of the page leaves the WebView shown.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), offline);
        assertEquals(View.VISIBLE, web.getVisibility());
        // A failed load of the page itself hides the WebView and shows the empty view.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), offline);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.emptyView).getVisibility());
    }

    /** A failed load, of the page itself or of one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Every boolean getter, such as isForMainFrame, answers mainFrame. getUrl answers the
        // licence page, and every other method answers null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> m.getReturnType() == boolean.class ? mainFrame
                        : m.getReturnType() == Uri.class ? Uri.parse(AppH5.app_licence_protocol) : null);
    }
}
