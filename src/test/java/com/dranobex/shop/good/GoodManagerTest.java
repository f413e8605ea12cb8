/*
 * Exercises GoodManagerAct and the screens its row buttons start, including EditStoreNumsAct and
 * LinkGoodAct. Each list test serves one row built from ROW with a chosen type and status, then
 * lays the list out by hand before clicking into it. Changes to a row are followed by checking
 * that the list was requested again. Server answers come from shop, and asynchronous work is
 * awaited with waitUntil.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.GoodManagerAct;
import com.dranobex.shop.activity.good.LinkGoodAct;
import com.dranobex.shop.activity.shop.EditStoreNumsAct;
import com.dranobex.shop.activity.shop.IssueGoodActNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.example.base.dialogs.TipDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods management list and what its rows start. */
@RunWith(RobolectricTestRunner.class)
public class GoodManagerTest extends AppTest {

    /**
     * Two %d slots take the good type and the status. id 15 is used in every row action's path,
     * and deposit_min 300 is what rental rows show as the total.
     */
    static final String ROW = "{\"id\":15,\"type\":%d,\"title\":\"轮椅\",\"cover\":\"c.png\",\"price_min\":\"9\","
            + "\"deposit_min\":\"300\",\"store_nums\":\"6\",\"status\":%d}";

    /**
     * Serves the answer at /storeapi/goods/list/<goodType>/2 whatever status is, starts with the
     * goodType extra, and returns once the single row is loaded.
     */
    private GoodManagerAct open(int goodType, int status) {
        shop.put("/storeapi/goods/list/" + goodType + "/2",
                "{\"pageSize\":10,\"list\":[" + String.format(ROW, goodType, status) + "]}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodManagerAct.class).putExtra("goodType", goodType);
        GoodManagerAct act = start(GoodManagerAct.class, i);
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        return act;
    }

    /** The row's view at position 0, laid out. */
    static View row(Activity act) {
        // Measuring and laying out at 480x4000 makes RecyclerView bind position 0; otherwise
        // findViewHolderForAdapterPosition returns null.
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    @Test
    public void rentalListLoadsOnShelfTabSearchesAndPublishes() {
        GoodManagerAct act = open(1, 2);
        // The first load asks for page 1.
        assertEquals("1", shop.lastRequest("/storeapi/goods/list/1/2").query("page"));
        View row = row(act);
        assertEquals("轮椅", text(row, R.id.tvName));
        assertEquals("总金额：300元", text(row, R.id.tv_total_price));
        // In a rental row (type 1) tvShopNum is hidden and stock shows in rtvDelete as 库存(6);
        // status 2 labels rtvSoldOut 下架.
        assertEquals(View.GONE, row.findViewById(R.id.tvShopNum).getVisibility());
        assertEquals("库存(6)", text(row, R.id.rtvDelete));
        assertEquals("下架", text(row, R.id.rtvSoldOut));
        // search: empty keyword refused, then a keyword is sent
        act.findViewById(R.id.tvSearch).performClick();
        // An empty keyword is refused with a toast; idle lets queued work run before the keyword
        // is typed.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) act.findViewById(R.id.edtSearch)).setText("轮");
        act.findViewById(R.id.tvSearch).performClick();
        waitUntil(() -> "轮".equals(shop.lastRequest("/storeapi/goods/list/1/2").query("keywords")));
        idle();
        // ivLeftReturn clears the search, so the list is requested again with an empty keywords
        // value.
        act.findViewById(R.id.ivLeftReturn).performClick();
        waitUntil(() -> "".equals(shop.lastRequest("/storeapi/goods/list/1/2").query("keywords")));
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(IssueGoodActNew.class.getName(), next.getComponent().getClassName());
        // Publishing from the rental list marks the new good with isRent.
        assertTrue(next.getBooleanExtra("isRent", false));
    }

    @Test
    public void saleRowShowsStockAndOffShelfRowDeletesAndGoesOnShelf() {
        GoodManagerAct act = open(3, 1);
        View row = row(act);
        // A sale row (type 3) shows stock in tvShopNum and hides rtvLinkGood. Here rtvDelete
        // destroys the good and the list is fetched a second time.
        assertEquals("库存: 6", text(row, R.id.tvShopNum));
        assertEquals(View.GONE, row.findViewById(R.id.rtvLinkGood).getVisibility());
        row.findViewById(R.id.rtvDelete).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/goods/destroy/15") != null);
        waitUntil(() -> shop.requests("/storeapi/goods/list/3/2").size() == 2);
        // The status endpoint answers with no data and the message 已上架. The row is fetched again
        // because the reload rebinds the list.
        shop.put("/storeapi/goods/status/15", null).msg("已上架");
        row(act).findViewById(R.id.rtvSoldOut).performClick();
        waitUntil(() -> "已上架".equals(ShadowToast.getTextOfLatestToast()));
        // An off-shelf row (status 1) sends status 2, toasts the server's message and reloads the
        // list a third time.
        assertEquals("2", shop.lastRequest("/storeapi/goods/status/15").field("status"));
        waitUntil(() -> shop.requests("/storeapi/goods/list/3/2").size() == 3);
    }

    @Test
    public void takingOffShelfRefusedWithCode3ShowsTheTipDialog() {
        GoodManagerAct act = open(1, 2);
        shop.fail("/storeapi/goods/status/15", 3, "请先开通会员");
        row(act).findViewById(R.id.rtvSoldOut).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        // An on-shelf row sends status 1; failure code 3 must show a TipDialog.
        assertEquals("1", shop.lastRequest("/storeapi/goods/status/15").field("status"));
    }

    @Test
    public void rowStartsStockEditLinkEditCopyAndShowsTheQrCode() {
        GoodManagerAct act = open(1, 2);
        View row = row(act);
        // In a rental row rtvDelete starts EditStoreNumsAct instead of deleting.
        row.findViewById(R.id.rtvDelete).performClick();
        assertEquals(EditStoreNumsAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.rtvLinkGood).performClick();
        assertEquals(15, shadowOf(act).getNextStartedActivity().getIntExtra("id", 0));
        row.findViewById(R.id.rtvEdit).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        // getBooleanExtra("isCopy", true) returns false only if isCopy is present and false, so
        // edit must set it explicitly.
        assertTrue(edit.getBooleanExtra("isEdit", false) && !edit.getBooleanExtra("isCopy", true));
        row.findViewById(R.id.rtvCopyGood).performClick();
        assertTrue(shadowOf(act).getNextStartedActivity().getBooleanExtra("isCopy", false));
        row.findViewById(R.id.ivQRcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The QR dialog must have a drawable set on its ivQRcode.
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.ivQRcode)).getDrawable());
    }

    @Test
    public void stockEditSendsTheTypedStoreNums() {
        shop.put("/storeapi/goods/kucun/15", "[{\"id\":4,\"attr_name\":\"红\",\"store_nums\":2}]");
        EditStoreNumsAct act = start(EditStoreNumsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), EditStoreNumsAct.class).putExtra("id", 15));
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        ((EditText) row(act).findViewById(R.id.etContent)).setText("7");
        act.findViewById(R.id.rightLayout).performClick();
        waitUntil(act::isFinishing);
        assertEquals(7, shop.lastRequest("/storeapi/goods/kucun/15").json.getAsJsonArray("attrs")
                .get(0).getAsJsonObject().get("store_nums").getAsInt());
    }

    @Test
    public void linkGoodsNeedsASelectionThenSendsTheSelectedIds() {
        shop.put("/storeapi/goods/relation/15", "[{\"id\":21,\"title\":\"拐杖\"}]");
        LinkGoodAct act = start(LinkGoodAct.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkGoodAct.class).putExtra("id", 15));
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        act.findViewById(R.id.rightLayout).performClick();
        // With nothing selected, submitting only toasts 请选中.
        assertEquals("请选中", ShadowToast.getTextOfLatestToast());
        idle();
        row(act).findViewById(R.id.ivSelect).performClick();
        act.findViewById(R.id.rightLayout).performClick();
        waitUntil(act::isFinishing);
        // The selected id 21 is sent as a string inside the relations array.
        assertEquals("[\"21\"]", shop.lastRequest("/storeapi/goods/relation/15").json.get("relations").toString());
    }
}
