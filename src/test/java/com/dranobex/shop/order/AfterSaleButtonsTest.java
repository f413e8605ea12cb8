/*
 * Tests the seller's after-sale list screen and the buttons on each list row, using a stubbed shop
 * server with one after-sale case. `list` builds a `buttons` JSON array from `KEYS`, stubs
 * `/storeapi/after/index` with it, starts the screen on a chosen tab and waits for the single row.
 * `rows`, `row` and `tap` then walk the view tree down to that row's button strip and click a
 * button by its visible name. The tests check three things: the tabs load, tapping a button opens
 * the expected screen with the expected extras, and confirm-style buttons post to the expected
 * address.
 */
package com.dranobex.shop.order;

import static com.dranobex.shop.order.SendGoodTest.click;
import static com.dranobex.shop.order.SendGoodTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.SendGoodAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleDetailAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleListAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleLogisticsInfoAct;
import com.dranobex.shop.activity.afterSale.ShopAgreeApplyAct;
import com.dranobex.shop.activity.afterSale.ShopApplyPlatformInAct;
import com.dranobex.shop.activity.afterSale.ShopPickUpAct;
import com.dranobex.shop.activity.afterSale.ShopRefusBackMoneyAct;
import com.dranobex.shop.activity.afterSale.ShopRefuseApplyAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The after-sale list and every button of ButtonAdapter2 on its rows. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleButtonsTest extends AppTest {

    /**
     * Every button key the row can carry; each is sent with its key as its name, so `tap` can find
     * a button by key. The keys cover both the screen-opening cases and the confirm cases below.
     */
    private static final String[] KEYS = {"agree_refund_apply", "agree_refund", "receive_refund", "ptjr_cancel", "detail",
            "agree_return_apply", "agree_change_apply", "agree_change_deliver", "deliver", "change_fetch", "return_fetch",
            "refuse_refund_apply", "refuse_return_apply", "refuse_change_apply", "change_express", "return_express",
            "refuse_change", "refuse_refund", "ptjr_apply", "append_proof", "submit_proof"};

    /**
     * Builds one row whose `buttons` array holds every key in `KEYS`, each with `"express":1`.
     * When `extraButton` is non-empty, the trailing comma stays and that JSON object is appended
     * after it, so the row carries one more button.
     */
    private ShopAfterSaleListAct list(int index, String extraButton) {
        StringBuilder buttons = new StringBuilder();
        for (String k : KEYS) buttons.append("{\"key\":\"").append(k).append("\",\"name\":\"").append(k).append("\",\"express\":1},");
        if (extraButton.isEmpty()) buttons.setLength(buttons.length() - 1); // no trailing comma: Gson reads it as a null button
        else buttons.append(extraButton);
        // The row has id 21, order_id 8 and apply_type 3; the tests expect those numbers in
        // started intents and posted fields. `goods` is empty, so the row has no goods to draw.
        shop.put("/storeapi/after/index", "{\"pageSize\":10,\"list\":[{\"id\":21,\"order_id\":8,\"apply_type\":3,\"status_msg\":\"待处理\","
                + "\"pay_amount\":\"9\",\"refund_amount\":\"9\",\"user\":{\"nickname\":\"小王\"},\"goods\":[],\"buttons\":[" + buttons + "]}]}");
        // The `index` extra picks the tab the pager opens on, as the first test checks on
        // `getCurrentItem`.
        ShopAfterSaleListAct act = start(ShopAfterSaleListAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopAfterSaleListAct.class).putExtra("index", index));
        // Loading is asynchronous, so the method blocks until the list adapter holds exactly the
        // one stubbed row.
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 1);
        return act;
    }

    /**
     * Depth-first search for the first `RecyclerView` whose adapter is an instance of `adapter`.
     * It returns null when none is in the subtree. A pager holds several tab pages, so matching on
     * adapter type picks the list rather than any other recycler.
     */
    private static RecyclerView find(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i), adapter);
            if (r != null) return r;
        }
        return null;
    }

    private static RecyclerView rows(ShopAfterSaleListAct act) {
        RecyclerView rv = find(act.findViewById(R.id.viewPager), com.dranobex.shop.adapter.afterSale.ShopAfterSaleListAdapter.class);
        // View holders exist only after a layout pass, so the list is laid out before any caller
        // asks for position 0.
        layOut(rv);
        return rv;
    }

    private static View row(ShopAfterSaleListAct act) {
        return rows(act).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Taps the row's button with this key (its name is the key). */
    private static void tap(ShopAfterSaleListAct act, String key) {
        RecyclerView buttons = row(act).findViewById(R.id.rvButton);
        // The strip is forced to 20000 by 200 pixels so that all the buttons fit in one laid-out
        // row and each one has a bound view that `SendGoodTest.find` can reach by text.
        buttons.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        buttons.layout(0, 0, 20000, 200);
        click(SendGoodTest.find(buttons, key));
    }

    @Test
    public void listLoadsEveryTabOpensTheChosenOneAndRowsOpenDetailOrSendGood() {
        // Tab 2 is opened with no extra button, so the button list ends cleanly.
        ShopAfterSaleListAct act = list(2, "");
        assertEquals(2, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
        // Opening the list leads to three `/storeapi/after/index` requests in total, one per
        // loaded tab.
        waitUntil(() -> shop.requests("/storeapi/after/index").size() == 3);
        // The `list_type` values are sorted as strings and the smallest must be "0", so the first
        // tab has loaded even though tab 2 was chosen.
        assertEquals("0", shop.requests("/storeapi/after/index").stream().map(r -> r.query("list_type")).sorted().findFirst().get());
        assertEquals("小王", ((TextView) row(act).findViewById(R.id.tvName)).getText().toString());
        // Apply_type 3 is the exchange case, and for it the row hides the refund amount view.
        assertEquals("no refund amount for an exchange", View.GONE, row(act).findViewById(R.id.tvBackPrice).getVisibility());
        // A tap on the row body opens the detail screen and a tap on the send-good view opens
        // `SendGoodAct`; both receive the row's id 21.
        click(row(act).findViewById(R.id.LLBody));
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ShopAfterSaleDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(21, detail.getIntExtra("id", 0));
        click(row(act).findViewById(R.id.rtvSendGood));
        Intent send = shadowOf(act).getNextStartedActivity();
        assertEquals(SendGoodAct.class.getName(), send.getComponent().getClassName());
        assertEquals(21, send.getIntExtra("id", 0));
    }

    @Test
    public void screenButtonsOpenTheirScreenWithTheRowsIdAndType() {
        // An extra button with key "x", which is not in `KEYS`, is appended. The loop below runs
        // with that button present.
        ShopAfterSaleListAct act = list(0, "{\"key\":\"x\",\"name\":\"x\"}");
        // Each case gives the button key, the expected screen, the name of an int extra and that
        // extra's expected value. For example, "change_fetch" must open `ShopPickUpAct` with
        // `type` 2.
        Object[][] cases = {
                {"detail", ShopAfterSaleDetailAct.class, "id", 21},
                {"agree_return_apply", ShopAgreeApplyAct.class, "apply_type", 1},
                {"agree_change_apply", ShopAgreeApplyAct.class, "apply_type", 3},
                {"agree_change_deliver", ShopSendGoodAct.class, "order_id", 8},
                {"deliver", ShopSendGoodAct.class, "order_id", 8},
                {"change_fetch", ShopPickUpAct.class, "type", 2},
                {"return_fetch", ShopPickUpAct.class, "type", 1},
                {"refuse_refund_apply", ShopRefuseApplyAct.class, "apply_type", 1},
                {"refuse_return_apply", ShopRefuseApplyAct.class, "apply_type", 2},
                {"refuse_change_apply", ShopRefuseApplyAct.class, "apply_type", 3},
                {"change_express", ShopAfterSaleLogisticsInfoAct.class, "type", 2},
                {"return_express", ShopAfterSaleLogisticsInfoAct.class, "type", 1},
                {"refuse_change", ShopRefusBackMoneyAct.class, "apply_type", 3},
                {"refuse_refund", ShopRefusBackMoneyAct.class, "apply_type", 2},
                {"ptjr_apply", ShopApplyPlatformInAct.class, "type", 1},
                {"append_proof", ShopApplyPlatformInAct.class, "type", 3},
                {"submit_proof", ShopApplyPlatformInAct.class, "type", 2}};
        for (Object[] c : cases) {
            tap(act, (String) c[0]);
            Intent i = shadowOf(act).getNextStartedActivity();
            assertEquals((String) c[0], ((Class<?>) c[1]).getName(), i.getComponent().getClassName());
            // A default of -1 makes a missing extra fail the comparison rather than match by
            // chance.
            assertEquals((String) c[0], c[3], i.getIntExtra((String) c[2], -1));
            assertEquals((String) c[0], 21, i.getIntExtra("id", 0));
            // The refuse screens also receive the button key itself as the String extra `type`,
            // for example "refuse_change".
            if (((String) c[0]).startsWith("refuse")) assertEquals(c[0], i.getStringExtra("type"));
        }
    }

    @Test
    public void confirmButtonsAskThenPostTheRowsIdAndPlatformAlertOnlyTells() {
        // This extra button reuses the key "ptjr_apply" but is named "介入" and has `display` 2 and
        // an `alert`. Tapping it by that name reaches it rather than the plain ptjr_apply button
        // from `KEYS`.
        ShopAfterSaleListAct act = list(0, "{\"key\":\"ptjr_apply\",\"name\":\"介入\",\"display\":2,\"alert\":\"请先协商\"}");
        String[][] cases = {{"agree_refund_apply", "您是否确认退款申请？", "/storeapi/after/agree/refund/apply"},
                {"agree_refund", "您是否确认退款？", "/storeapi/after/agree/refund"},
                {"receive_refund", "您是否已经收到货物？", "/storeapi/after/receive/refund"},
                {"ptjr_cancel", "您是否确定要撤销平台介入？", "/storeapi/after/ptjr/cancel"}};
        for (String[] c : cases) {
            tap(act, c[0]);
            // The tap shows a confirmation dialog. Its message must match the case text, and
            // pressing OK is what sends the request.
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
            click(tip.findViewById(R.id.tvOK));
            // The post is asynchronous, so the test waits until that case's address has been hit.
            // It then checks that the body's `id` is 21.
            waitUntil(() -> shop.lastRequest(c[2]) != null);
            assertEquals(c[0], "21", shop.lastRequest(c[2]).field("id"));
        }
        // With `display` 2, this tap is expected to start no screen and only show a dialog that
        // contains the alert text.
        tap(act, "介入");
        assertEquals(null, shadowOf(act).getNextStartedActivity());
        assertEquals(SendGoodTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先协商") != null, true);
    }
}
