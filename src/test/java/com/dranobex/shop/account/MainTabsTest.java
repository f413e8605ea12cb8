/*
 * Robolectric tests of MainActivity's three tabs, driven through stubbed store API responses. Each
 * test builds the activity with main(), which supplies a logged-in user, and reaches a tab's
 * fragment view through frag(). opens() checks that a tap starts exactly one screen: it clears the
 * record of started activities, clicks, and takes one intent. The tests also cover the open-shop
 * gate that sends a user without a shop to an onboarding step, the double back press, logout, and
 * the forced logout when /storeapi/my fails.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.fragment.main.HomeFr;
import com.dranobex.shop.fragment.main.MineFr;
import com.dranobex.shop.fragment.main.WorkBenchFr;
import com.dranobex.shop.http.AppH5;
import com.example.base.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** HomeFr, WorkBenchFr, MineFr rows and logout, the open-shop gate, back-to-exit and a lost token (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AccountBase {

    /**
     * Returns the root view of the first attached fragment that is an instance of cls. It fails
     * with the class's simple name when no such fragment exists, for example when a tab's fragment
     * has not been added yet.
     */
    private static View frag(MainActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls.getSimpleName());
    }

    /** Clicks v and checks the one screen it opens: its class and, if given, an int extra. */
    private static Intent opens(View v, String cls, String extra, int value) {
        // Clearing first means started() can only return an intent caused by this click, not one
        // left over from an earlier tap or from startup.
        clearStarted();
        click(v);
        Intent i = started();
        // Stripping everything up to the last dot lets screens be named without their package, so
        // ".activity.shop.MyShopAct" compares as "MyShopAct".
        assertEquals(cls, i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // A second intent would mean the tap opened more than one screen, so the queue must be
        // empty after the first.
        assertEquals(null, started());
        // -1 is the default, so a missing extra fails unless -1 is the expected value; the class
        // name prefixes the message to show which screen failed.
        if (extra != null) assertEquals(cls + " " + extra, value, i.getIntExtra(extra, -1));
        return i;
    }

    @Test
    public void homeShowsTheDashboardAndItsTilesOpenTheirLists() {
        // The dashboard figures are stubbed as strings in some fields and numbers in others, so
        // the expected labels below follow these values: order_total 20 is shown as "20", and
        // order_waiting_receipt "4" as "4".
        shop.put("/storeapi/home", "{\"shop_name\":\"我的小店\",\"money\":12.5,\"withdraw\":3,"
                + "\"wait_order\":{\"order_waiting_receipt\":\"4\",\"order_waiting_shipment\":\"2\",\"rent_returning\":\"1\"},"
                + "\"order_statistics\":{\"today_order_number\":\"8\",\"order_total\":20,\"order_amount\":100.5},"
                + "\"visitor_statistics\":{\"today_visitors_number\":\"31\"}}");
        MainActivity a = main();
        View home = frag(a, HomeFr.class);
        // The home data arrives asynchronously, so the test waits for the shop name in the title
        // before it reads any other label.
        waitUntil(() -> texts(home.findViewById(R.id.titleView)).contains("我的小店"));
        assertEquals("20", ((TextView) home.findViewById(R.id.tv_total_order)).getText().toString());
        assertTrue(texts(home.findViewById(R.id.tv3_order_waiting_receipt)).contains("4"));
        assertTrue(texts(home.findViewById(R.id.tv_today_visitors_number)).contains("31"));
        // Loading the dashboard also writes the shop name into the shared
        // MyApplication.userInfoBean, not only into the view.
        assertEquals("我的小店", MyApplication.userInfoBean.shop_name);
        // Each count tile opens its list on a fixed tab index. Waiting receipt opens the order
        // list at 3 and waiting shipment at 2; the rent and after-sale tiles use their own lists
        // and indexes.
        opens(home.findViewById(R.id.tv3_order_waiting_receipt), "ShopOrderListAct", "index", 3);
        opens(home.findViewById(R.id.tv3_order_waiting_shipment), "ShopOrderListAct", "index", 2);
        opens(home.findViewById(R.id.tv3_rent_returning), "ShopRentGoodListAct", "index", 1);
        opens(home.findViewById(R.id.tv3_rent_waiting_settlement), "ShopRentGoodListAct", "index", 2);
        opens(home.findViewById(R.id.tv3_refund_wait_after), "ShopAfterSaleListAct", "index", 2);
        opens(home.findViewById(R.id.tv3_refund_after), "ShopAfterSaleListAct", "index", 1);
        opens(home.findViewById(R.id.rtv_withdraw), "WithdrawAct", null, 0);
    }

    @Test
    public void workbenchLoadsItsCountsWhenShownAndItsTilesOpenTheirScreens() {
        // zuduan_nums is 120 so that the capped display can be checked: counts above 99 show as
        // "99+".
        shop.put("/storeapi/workbench", "{\"order\":{\"wait_pay_nums\":1,\"refund_nums\":5},\"rent\":{\"renting_nums\":6,\"zuduan_nums\":120}}");
        MainActivity a = main();
        click(a, R.id.rbService);
        // Tapping the service radio button moves the ViewPager to page 1, and the workbench counts
        // load only once that page is shown.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        View wb = frag(a, WorkBenchFr.class);
        RecyclerView orders = wb.findViewById(R.id.rv_order), rents = wb.findViewById(R.id.rv_rent);
        // Row texts are matched as label, count and a trailing separator, so "待付款|1|" means the
        // first order row shows wait_pay_nums 1.
        waitUntil(() -> texts(row(orders, 0)).contains("待付款|1|"));
        assertTrue(texts(row(orders, 4)).contains("退单|5|"));
        assertTrue(texts(row(rents, 0)).contains("租用中|6|"));
        assertTrue(texts(row(rents, 4)).contains("已租断|99+|"));
        // Order rows map to list indexes that are not their row positions. Row 0 opens index 1 and
        // row 3 opens index 4, row 4 (refunds) opens the after-sale list with no index, and row 5
        // opens index 0.
        opens(row(orders, 0), "ShopOrderListAct", "index", 1);
        opens(row(orders, 3), "ShopOrderListAct", "index", 4);
        opens(row(orders, 4), "ShopAfterSaleListAct", null, 0);
        opens(row(orders, 5), "ShopOrderListAct", "index", 0);
        opens(row(rents, 2), "ShopRentGoodListAct", "index", 2);
        opens(wb.findViewById(R.id.tv_good_type), "ShopTypeManagerAct", null, 0);
        opens(wb.findViewById(R.id.tv_issue_good), "IssueGoodActNew", null, 0);
        opens(wb.findViewById(R.id.tv_link_good_manager), "GoodManagerAct", "goodType", 3);
        opens(wb.findViewById(R.id.tv_rent_good_manager), "GoodManagerAct", "goodType", 1);
    }

    @Test
    public void mineShowsTheShopAndItsRowsOpenTheirScreens() {
        MainActivity a = main();
        click(a, R.id.rbMine);
        View mine = frag(a, MineFr.class);
        // The name "小店" and ID 5 come from the user that main() sets up; the rows below pass that
        // 5 as shop_id.
        assertEquals("小店", ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        assertEquals("ID：5", ((TextView) mine.findViewById(R.id.tv_id)).getText().toString());
        opens(mine.findViewById(R.id.IVshop), "MyShopAct", "shop_id", 5);
        opens(mine.findViewById(R.id.IVshopSet), "ShopSetAct", null, 0);
        opens(mine.findViewById(R.id.IVcoupon), "ShopCouponListAct", null, 0);
        opens(mine.findViewById(R.id.IVmember), "MemberManagerAct", "shop_id", 5);
        opens(mine.findViewById(R.id.IVevaluate), "AllGoodCommentListAct", "shop_id", 5);
        opens(mine.findViewById(R.id.IVshopFriend), "ShopVideoListAct", null, 0);
        opens(mine.findViewById(R.id.IVfreight), "FreightModelListAct", null, 0);
        opens(mine.findViewById(R.id.IVaccountSafe), "AccountSafeAct", null, 0);
        opens(mine.findViewById(R.id.IVchangeAccount), "ChangeAccountAct", null, 0);
        // The QR code screen receives the displayed ID text itself, "ID：5", in group_id, not the
        // bare number.
        assertEquals("ID：5", opens(mine.findViewById(R.id.iv_qr_code), "ShopQrCodeAct", null, 0).getStringExtra("group_id"));
        assertEquals(AppH5.privacy_protocol, opens(mine.findViewById(R.id.tvPrivatePolicy), "H5Act", null, 0).getStringExtra("web_url"));
        // Changing shop_type on the shared user bean, with no reload, reroutes the member row:
        // with type 3 it opens ShopMemberManagerAct instead of MemberManagerAct.
        MyApplication.userInfoBean.shop_type = 3;
        opens(mine.findViewById(R.id.IVmember), "ShopMemberManagerAct", "shop_id", 5);
    }

    @Test
    public void logoutAsksThenClearsTheTokenAndOpensLogin() {
        // A null body is stubbed for logout, since only the request and the dialog flow matter
        // here.
        shop.put("/storeapi/logout", null);
        MainActivity a = main();
        click(a, R.id.rbMine);
        click(frag(a, MineFr.class).findViewById(R.id.IVexits));
        // The confirmation is a dialog, so its views are read from the latest dialog's decor view
        // rather than from the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("是否退出登录？"));
        click(dialog.findViewById(R.id.tvOK));
        // Confirming is asynchronous. The test waits until the activity finishes, then checks that
        // the saved api_token is emptied, the shared user bean is nulled and LoginAct is started.
        waitUntil(a::isFinishing);
        assertEquals("", SPUtil.getString(app(), "api_token", ""));
        assertEquals(null, MyApplication.userInfoBean);
        assertEquals("LoginAct", startedClass());
    }

    @Test
    public void withoutAShopEveryTabAndTileOpensTheOnboardingStepOnceAndStaysHome() {
        // shop_type 0 marks a user without a shop, which turns on the gate; srrz_detail_status 2
        // is expected to be forwarded to one of the steps.
        MainActivity a = main("shop_type", 0, "srrz_detail_status", 2);
        RadioGroup tabs = a.findViewById(R.id.radioGroup);
        String[] steps = {"PersonIdentificationAct", "PersonIdentificationAct", "SelectOpenShopTypeAct",
                "CompanyAuthenticationAct", "OpenShopAct", "PersonIdentificationAct"};
        // Each open_shop_status from 0 to 5 picks its own onboarding screen from steps. Even
        // statuses tap the mine tab and odd ones the message tab, so both tabs are shown to be
        // gated.
        for (int status = 0; status < steps.length; status++) {
            MyApplication.userInfoBean.open_shop_status = status;
            Intent i = opens(a.findViewById(status % 2 == 0 ? R.id.rbMine : R.id.rbMessage), steps[status], null, 0);
            // Status 2 opens SelectOpenShopTypeAct, which must receive srrz_detail_status 2 from
            // the user.
            if (status == 2) assertEquals(2, i.getIntExtra("srrz_detail_status", -1));
            // Status 4 opens OpenShopAct with isOpenPerson set to false; the default of true makes
            // a missing extra fail.
            if (status == 4) assertFalse(i.getBooleanExtra("isOpenPerson", true));
            // A gated tap must not switch tabs: the home radio stays checked and the pager stays
            // on page 0.
            assertEquals(R.id.rbHome, tabs.getCheckedRadioButtonId());
            assertEquals(0, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        }
        // The gate also covers home tiles. The last status set is 5, so withdraw opens
        // PersonIdentificationAct like status 5 did above.
        opens(frag(a, HomeFr.class).findViewById(R.id.rtv_withdraw), "PersonIdentificationAct", null, 0);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity a = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it shows the "press again" toast and neither finishes
        // the activity nor kills the process.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The second press, with no time passing in between, finishes the activity and kills the
        // process.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aLostTokenLogsOutToLogin() {
        SPUtil.setString(app(), "api_token", "old");
        // Failing /storeapi/my with code 9 stands for an expired token. The stale "old" token
        // saved beforehand lets the check show it gets cleared.
        shop.fail("/storeapi/my", 9, "请重新登录");
        // start() is used instead of main() so that the failing /storeapi/my stub stays in place.
        MainActivity a = start(MainActivity.class);
        waitUntil(a::isFinishing);
        assertTrue(ShadowToast.showedToast("token失效"));
        assertEquals("", SPUtil.getString(app(), "api_token", ""));
        Intent login = started();
        assertEquals("LoginAct", login.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // LoginAct must be told why it was opened through isTokenLose, unlike the plain logout
        // test, which only checks the class.
        assertTrue(login.getBooleanExtra("isTokenLose", false));
    }
}
