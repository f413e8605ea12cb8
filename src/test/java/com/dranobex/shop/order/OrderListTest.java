/*
 * Exercises the shop's order list screen under Robolectric. The list helper serves one order row
 * whose buttons flags are all 1, starts the list on a given tab and waits until that single row is
 * in the adapter. row and clickFor then reach into the first view holder to tap a button and read
 * the activity it started. The tests check the home tiles' tab indexes, the status and page query
 * sent, the row's rendered fee and name, each button's target screen and extras, the chat-account
 * lookup when it fails and when it succeeds, and the confirm-then-post flow for agreeing to a
 * cancellation.
 */
package com.dranobex.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.activity.order.CityDistributionLogisticsAct;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.activity.order.ShopOrderDetailAct;
import com.dranobex.shop.activity.order.ShopOrderListAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;
import com.dranobex.shop.activity.order.ShopSureReceiverAct;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.chat.activity.ChatAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order list and its tabs (and the home tiles that open them), contact the buyer, agree to a cancellation. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends AppTest {

    /**
     * One order with id 7, uid 70 and sh_id 5, a post_fee of 0 and an empty goods array. Every
     * buttons flag is 1 so that every row button is present, which lets this one fixture serve all
     * the click tests. The first test expects the 0 post_fee to render as the free-shipping fee
     * text.
     */
    private static final String ROW = "{\"list\":[{\"id\":7,\"uid\":70,\"sh_id\":5,\"nickname\":\"小王\",\"post_fee\":0,"
            + "\"order_amount\":\"12.00\",\"status_msg\":\"待发货\",\"goods\":[],\"buttons\":{\"contact\":1,\"express\":1,"
            + "\"distribution_express\":1,\"td_express\":1,\"refund_agree\":1,\"deliver\":1,\"receive\":1}}],\"pageSize\":10}";

    /**
     * The response is registered before the activity starts so that its first load is served this
     * row. index picks the tab and comes back as the status query, so 3 sends "3" and 0 sends
     * none. Waiting for exactly one item keeps the later row lookups from seeing an empty adapter.
     */
    private ShopOrderListAct list(int index) {
        shop.put("/storeapi/order/index", ROW);
        Intent i = new Intent().setClassName("com.dranobex.shop", ShopOrderListAct.class.getName()).putExtra("index", index);
        ShopOrderListAct act = start(ShopOrderListAct.class, i);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        return act;
    }

    /**
     * The list is laid out first because findViewHolderForAdapterPosition has no holder for a
     * position that was never bound. The wanted child is then looked up inside the single row.
     */
    private static View row(Activity act, int id) {
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        SendGoodTest.layOut(rv);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /**
     * idle lets the work posted by the click run. getNextStartedActivity also consumes the intent,
     * so the next call in the same test sees only the activity that the following click started.
     */
    private static Intent clickFor(Activity act, int id) {
        row(act, id).performClick();
        idle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void homeTilesOpenTheTabTheyNameAndEachTabRequestsItsStatus() {
        // A user with shop_type 1 is placed in the static MyApplication.userInfoBean before
        // MainActivity starts. The finally block resets it to null so that later tests start
        // without a user.
        UserInfoBean user = new UserInfoBean();
        user.shop_type = 1;
        MyApplication.userInfoBean = user;
        try {
            MainActivity main = start(MainActivity.class);
            // tabs is the title order the test assumes for each index. Each tiles entry pairs a
            // view id with the index it must send; for example the waiting-receipt tile must send
            // 3, which maps to "待收货".
            String[] tabs = {"全部", "待付款", "待发货", "待收货", "已签收"};
            int[][] tiles = {{R.id.tv3_order_waiting_receipt, 3}, {R.id.tv3_order_waiting_shipment, 2}};
            for (int[] tile : tiles) {
                main.findViewById(tile[0]).performClick();
                idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(ShopOrderListAct.class.getName(), next.getComponent().getClassName());
                assertEquals(tile[0] == R.id.tv3_order_waiting_receipt ? "待收货" : "待发货", tabs[next.getIntExtra("index", -1)]);
                assertEquals(tile[1], next.getIntExtra("index", -1));
            }
        } finally {
            MyApplication.userInfoBean = null;
        }
        // Tab 3 must request status "3" on page "1", and the row's zero fee must show as free
        // shipping.
        ShopOrderListAct act = list(3);
        assertEquals("3", shop.lastRequest("/storeapi/order/index").query("status"));
        assertEquals("1", shop.lastRequest("/storeapi/order/index").query("page"));
        assertEquals("运费：包邮", ((TextView) row(act, R.id.tvFee)).getText().toString());
        assertEquals("小王", ((TextView) row(act, R.id.tvUserName)).getText().toString());
    }

    @Test
    public void allTabSendsNoStatusAndRowButtonsOpenTheirScreens() {
        ShopOrderListAct act = list(0);
        // The all tab omits the status query entirely, so query returns null rather than an empty
        // string.
        assertNull(shop.lastRequest("/storeapi/order/index").query("status"));
        Intent i = clickFor(act, R.id.rtvSendGood);
        assertEquals(ShopSendGoodAct.class.getName(), i.getComponent().getClassName());
        assertEquals(7, i.getIntExtra("order_id", 0));
        assertEquals(ShopSureReceiverAct.class.getName(), clickFor(act, R.id.rtvSureReceive).getComponent().getClassName());
        i = clickFor(act, R.id.rtvLogistics);
        assertEquals(LogisticsInfoAct.class.getName(), i.getComponent().getClassName());
        // The express button opens logistics with type 2. rtvLogistics2 uses type 6 and also
        // passes the row's sh_id, 5.
        assertEquals(2, i.getIntExtra("type", 0));
        i = clickFor(act, R.id.rtvLogistics2);
        assertEquals(6, i.getIntExtra("type", 0));
        assertEquals(5, i.getIntExtra("sh_id", 0));
        assertEquals(CityDistributionLogisticsAct.class.getName(), clickFor(act, R.id.rtv_distribution_express).getComponent().getClassName());
        // Tapping the row body, LLBody, opens the order detail screen.
        assertEquals(ShopOrderDetailAct.class.getName(), clickFor(act, R.id.LLBody).getComponent().getClassName());
    }

    @Test
    public void contactBuyerOpensChatWithHisAccountOrToastsTheRefusal() {
        ShopOrderListAct act = list(0);
        // The first lookup fails with code 1, and the toast must show the server's message. The
        // later put replaces the response with a success, and idle runs any pending work before
        // the second tap.
        shop.fail("/storeapi/user/chat/account", 1, "用户不存在");
        row(act, R.id.rtvLinkUser).performClick();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        shop.put("/storeapi/user/chat/account", "{\"account\":\"u70\"}");
        idle();
        row(act, R.id.rtvLinkUser).performClick();
        // The test waits with peek rather than get so the intent stays queued for the assertions
        // below. The lookup must send the row's uid 70, and the returned account must become
        // to_account.
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("70", shop.lastRequest("/storeapi/user/chat/account").query("uid"));
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals("u70", chat.getStringExtra("to_account"));
    }

    @Test
    public void agreeingToACancellationAsksThenPostsAndReloadsTheList() {
        ShopOrderListAct act = list(0);
        // Agreeing first shows a confirm dialog whose message is checked. Its OK button posts
        // order_id 7 and order_goods_id 0.
        row(act, R.id.rtvAgreeCancel).performClick();
        idle();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退单？", ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
        tip.findViewById(R.id.tvOK).performClick();
        // Two index requests, the initial load plus a reload after the agree post, mark the flow
        // as finished before the posted fields are read.
        waitUntil(() -> shop.requests("/storeapi/order/index").size() == 2);
        assertEquals("7", shop.lastRequest("/storeapi/order/agree").field("order_id"));
        assertEquals("0", shop.lastRequest("/storeapi/order/agree").field("order_goods_id"));
    }
}
