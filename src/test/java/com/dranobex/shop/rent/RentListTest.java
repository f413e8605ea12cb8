/*
 * Drives the rental-order list screen against the stub shop server. list() serves the one canned
 * row in ROW, starts ShopRentGoodListAct on a given tab index and waits until that row is laid
 * out. Each test then clicks the row, one of its buttons or a tab, and checks the Intent or
 * request that follows. click() idles and then takes the next started Intent, so successive calls
 * consume started activities in order. The chat button is clicked directly, because its Intent
 * only appears after a second server reply.
 */
package com.dranobex.shop.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.rent.LogisticsInfoAct;
import com.dranobex.shop.activity.rent.ShopDealBillAct;
import com.dranobex.shop.activity.rent.ShopLookBillAct;
import com.dranobex.shop.activity.rent.ShopRentGoodDetailAct;
import com.dranobex.shop.activity.rent.ShopRentGoodListAct;
import com.dranobex.shop.chat.activity.ChatAct;
import com.example.base.dialogs.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rental lists and their row buttons. */
@RunWith(RobolectricTestRunner.class)
public class RentListTest extends AppTest {

    /**
     * A single row with every button flag set to 1, so all the row buttons the tests click are
     * shown; id 31 is the value every Intent extra and POST field is checked against.
     */
    static final String ROW = "{\"list\":[{\"id\":31,\"uid\":8,\"nickname\":\"租客甲\",\"goods_name\":\"帐篷\",\"status_msg\":\"待结算\","
            + "\"goods_rent\":\"12.00\",\"buttons\":{\"contact\":1,\"express\":1,\"jiesuan\":1,\"account_modify\":1,"
            + "\"account_view\":1,\"receive\":1}}],\"pageSize\":10}";

    /**
     * The stub reply is registered before the activity starts so its first page load gets it;
     * waiting for exactly one child means the row is bound, which every later getChildAt(0) relies
     * on.
     */
    private ShopRentGoodListAct list(int index) {
        shop.put("/storeapi/rent/index", ROW);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopRentGoodListAct.class).putExtra("index", index);
        ShopRentGoodListAct act = start(ShopRentGoodListAct.class, i);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        return act;
    }

    /**
     * Idles the main looper after the click so work posted by the handler runs, then removes and
     * returns the next started Intent; it returns null if the click started nothing.
     */
    private static Intent click(Activity act, int id) {
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        rv.getChildAt(0).findViewById(id).performClick();
        idle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void listShowsTheTabsRowsAndOpensTheDetailWithTheTabStatus() {
        // Tab index 2 must appear both as status=2 on the list request and as the status extra on
        // the detail Intent.
        ShopRentGoodListAct act = list(2);
        assertEquals("2", shop.lastRequest("/storeapi/rent/index").query("status"));
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        assertEquals("租客甲", ((TextView) rv.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("帐篷", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopRentGoodDetailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("id", 0));
        assertEquals(2, next.getIntExtra("status", 0));
    }

    @Test
    public void rowButtonsOpenBillLogisticsAndChat() {
        ShopRentGoodListAct act = list(1);
        Intent pay = click(act, R.id.rtvPay);
        assertEquals(ShopDealBillAct.class.getName(), pay.getComponent().getClassName());
        assertEquals(31, pay.getIntExtra("id", 0));
        // Each boolean extra is read with the opposite default, so a missing extra fails the check
        // instead of matching by accident.
        assertEquals(false, pay.getBooleanExtra("isEdit", true));
        assertTrue(click(act, R.id.rtvEditAccount).getBooleanExtra("isEdit", false));
        assertEquals(ShopLookBillAct.class.getName(), click(act, R.id.rtvAccountView).getComponent().getClassName());
        Intent logistics = click(act, R.id.rtvLogistics);
        assertEquals(LogisticsInfoAct.class.getName(), logistics.getComponent().getClassName());
        assertEquals(4, logistics.getIntExtra("type", 0));
        assertEquals(31, logistics.getIntExtra("order_id", 0));
        // The chat button first asks the server for the renter's chat account, so that reply is
        // stubbed before the click.
        shop.put("/storeapi/user/chat/account", "{\"account\":\"u8\"}");
        // not click(): its idle() could already run the reply and take the started chat off the list
        ((RecyclerView) act.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rtvShop).performClick();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity below still
        // returns it.
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent chatIntent = shadowOf(act).getNextStartedActivity();
        assertEquals(ChatAct.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("u8", chatIntent.getStringExtra("to_account"));
    }

    @Test
    public void confirmReceiptPostsTheIdAndReloads() {
        ShopRentGoodListAct act = list(1);
        // Confirming receipt only opens a TipDialog; nothing is posted until its OK button is
        // clicked.
        click(act, R.id.rtvSureReceive);
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", shop.lastRequest("/storeapi/rent/back/receive").field("id"));
        // Two list requests means the first load from list() plus one reload after the successful
        // receipt.
        waitUntil(() -> shop.requests("/storeapi/rent/index").size() == 2);
    }

    @Test
    public void tappingATabLoadsThatStatus() {
        // Starting on tab 0 means the tap below must change the status sent from 0 to 4.
        ShopRentGoodListAct act = list(0);
        net.lucode.hackware.magicindicator.MagicIndicator mi = act.findViewById(R.id.magicIndicator);
        View tab = findTab(mi, "已租断");
        tab.performClick();
        waitUntil(() -> shop.requests("/storeapi/rent/index").size() == 2);
        assertEquals("4", shop.lastRequest("/storeapi/rent/index").query("status"));
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, or null when
     * none matches; it is used to reach a tab inside the MagicIndicator by its label.
     */
    private static View findTab(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findTab(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
