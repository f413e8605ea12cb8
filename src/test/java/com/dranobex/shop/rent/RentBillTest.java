/*
 * Tests the rental settlement screens, which share one bill payload. open serves the bill endpoint
 * and starts ShopDealBillAct or ShopLookBillAct with id 31 and an isEdit flag, then waits until
 * the title's right text is visible, which the tests treat as "loaded". pick grants permissions,
 * taps the add tile of an image grid, hands back one temp file as the album result and waits for
 * the upload request; RentDetailTest reuses it. The tests cover a failed load and a refused
 * upload, settling with a withholding (checking the JSON body and the refresh event), edit-mode
 * validation, the read-only bill view, and the negotiation record with its message screen.
 */
package com.dranobex.shop.rent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.AddMessageAct;
import com.dranobex.shop.activity.afterSale.TallRecordAct;
import com.dranobex.shop.activity.good.PicZoomAct;
import com.dranobex.shop.activity.rent.ShopDealBillAct;
import com.dranobex.shop.activity.rent.ShopLookBillAct;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Settling/editing a rental bill, viewing it, the negotiation record and message. */
@RunWith(RobolectricTestRunner.class)
public class RentBillTest extends AppTest {

    /**
     * Deposit 500.00 over 30 days. Both remain_deposit and real_back_deposit are 380.00, which is
     * the bound the edit test expects in its toast. The view screen shows real_back_amount 300.00
     * and shop_income 80.00, and the talk_logs flag is set for the record entry.
     */
    static final String BILL = "{\"goods_deposit\":\"500.00\",\"plan_paid_amount\":\"120.00\",\"rent_day_amount\":\"4.00\","
            + "\"rent_day_min\":\"3\",\"rent_days\":\"30\",\"rent_amount\":\"120.00\",\"remain_deposit\":\"380.00\","
            + "\"real_back_deposit\":\"380.00\",\"real_back_msg\":\"应退押金\",\"real_back_amount\":\"300.00\",\"shop_income\":\"80.00\","
            + "\"content\":\"损坏\",\"images\":[\"p/1.png\"],\"buttons\":{\"talk_logs\":1}}";

    public static class Events {
        final List<UpdateEvent> got = new ArrayList<>();
        @Subscribe public void on(UpdateEvent e) { got.add(e); }
    }

    /**
     * The bounded type parameter lets both bill screens share one call. id 31 must return as the
     * bill query's id.
     */
    private <A extends Activity> A open(Class<A> cls, boolean edit) {
        shop.put("/storeapi/rent/back/jiesuan/page/data", BILL);
        A act = start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", 31).putExtra("isEdit", edit));
        waitUntil(() -> ((TitleView) act.findViewById(R.id.titleView)).rightText.getVisibility() == View.VISIBLE);
        return act;
    }

    /**
     * Reads the right-hand text of an ItemView row.
     */
    static String right(Activity a, int id) { return ((ItemView) a.findViewById(id)).tvRight.getText().toString(); }

    /** Taps the add tile of an image grid and hands back one picked file from the album. */
    static void pick(Activity act, int grid) throws Exception {
        // Camera and storage are granted so the add tile opens the album directly instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = act.findViewById(grid);
        waitUntil(() -> rv.getChildCount() > 0);
        // The add tile is taken from the grid's last child.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.rflAdd).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        File f = File.createTempFile("proof", ".png");
        // The file holds three arbitrary bytes; only its path is handed back.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> sel = new ArrayList<>();
        sel.add(f.getPath());
        // Result code 100 and the select_result list are the shape the screen reads from its album
        // picker.
        shadowOf(act).receiveResult(album, 100, new Intent().putStringArrayListExtra("select_result", sel));
        waitUntil(() -> shop.lastRequest("/storeapi/upload/image") != null);
    }

    @Test
    public void typingBeforeTheBillArrivesAndARefusedUploadKeepTheScreen() throws Exception {
        // The load fails with a message toast. Typing an amount and submitting before any bill has
        // arrived must not post the settlement.
        shop.fail("/storeapi/rent/back/jiesuan/page/data", 1, "稍后再试");
        ShopDealBillAct early = start(ShopDealBillAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopDealBillAct.class).putExtra("id", 31));
        waitUntil(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) early.findViewById(R.id.edtBackMoney)).setText("300");
        early.findViewById(R.id.rtvSubmit).performClick();
        assertNull(shop.lastRequest("/storeapi/rent/back/jiesuan"));
        ShopDealBillAct act = open(ShopDealBillAct.class, false);
        ((EditText) act.findViewById(R.id.edtBackMoney)).setText("300");
        // A fresh screen then loads normally, but the upload is refused. After the resulting toast
        // the grid still holds one item, compared with two after a successful upload.
        shop.fail("/storeapi/upload/image", 1, "图片太大");
        pick(act, R.id.rvPicture);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("code=200"));
        assertEquals(1, ((RecyclerView) act.findViewById(R.id.rvPicture)).getAdapter().getItemCount());
    }

    @Test
    public void settleWithAWithholdingSendsAmountReasonAndUploadedImage() throws Exception {
        ShopDealBillAct act = open(ShopDealBillAct.class, false);
        // Non-edit mode titles the screen as settlement and shows the deposit and days with
        // currency and unit added.
        assertEquals("结算", ((TextView) act.findViewById(R.id.titleView).findViewById(R.id.title_name)).getText().toString());
        assertEquals("¥500.00", right(act, R.id.IVPayDeposit));
        assertEquals("30天", right(act, R.id.IVrentDays));
        ((EditText) act.findViewById(R.id.edtBackMoney)).setText("300");
        assertEquals(View.VISIBLE, act.findViewById(R.id.llWithhold).getVisibility());
        ((EditText) act.findViewById(R.id.edtRemark)).setText("划痕");
        pick(act, R.id.rvPicture);
        waitUntil(() -> !act.isFinishing() && ((RecyclerView) act.findViewById(R.id.rvPicture)).getAdapter().getItemCount() == 2);
        // The subscriber is registered only around the submit so it captures this submit's refresh
        // event. The finally block unregisters it so the bus does not keep it for other tests.
        Events ev = new Events();
        EventBus.getDefault().register(ev);
        try {
            act.findViewById(R.id.rtvSubmit).performClick();
            waitUntil(act::isFinishing);
        } finally {
            EventBus.getDefault().unregister(ev);
        }
        // The body is JSON: id as the number 31, the refund as the string "300", the typed
        // content, and one image whose path starts with upload/ rather than being the picked
        // file's path.
        com.google.gson.JsonObject body = shop.lastRequest("/storeapi/rent/back/jiesuan").json;
        assertEquals(31, body.get("id").getAsInt());
        assertEquals("300", body.get("real_back_deposit").getAsString());
        assertEquals("划痕", body.get("content").getAsString());
        assertEquals(1, body.getAsJsonArray("images").size());
        assertTrue(body.getAsJsonArray("images").get(0).getAsString().startsWith("upload/"));
        assertTrue(ev.got.get(0).isRefreshData);
    }

    @Test
    public void editChecksTheBoundReasonAndImagesAndSendsAFullRefundWithoutThem() {
        // Edit mode relabels submit. Typing 381 toasts the bound immediately, and submitting
        // repeats the same toast.
        ShopDealBillAct act = open(ShopDealBillAct.class, true);
        assertEquals("确认修改", ((TextView) act.findViewById(R.id.rtvSubmit)).getText().toString());
        EditText money = act.findViewById(R.id.edtBackMoney);
        money.setText("381");
        assertEquals("输入金额不能大于380.00", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("输入金额不能大于380.00", ShadowToast.getTextOfLatestToast());
        // Below the bound a reason is required and then images, and nothing has been posted yet.
        money.setText("100");
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请填写说明", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edtRemark)).setText("划痕");
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shop.lastRequest("/storeapi/rent/back/jiesuan"));
        // Exactly 380, the full refund, hides the withholding section, and the post then carries
        // no content field.
        money.setText("380");
        assertEquals(View.GONE, act.findViewById(R.id.llWithhold).getVisibility());
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(act::isFinishing);
        assertEquals("380", shop.lastRequest("/storeapi/rent/back/jiesuan").field("real_back_deposit"));
        assertNull(shop.lastRequest("/storeapi/rent/back/jiesuan").field("content"));
    }

    @Test
    public void viewBillShowsAmountsReasonAndPicturesAndOpensTheRecord() {
        // The view screen loads the same endpoint with id as a query. The left label comes from
        // real_back_msg, the right from real_back_amount, income from shop_income and the reason
        // from content.
        ShopLookBillAct act = open(ShopLookBillAct.class, false);
        assertEquals("31", shop.lastRequest("/storeapi/rent/back/jiesuan/page/data").query("id"));
        ItemView back = act.findViewById(R.id.ITBackMoney);
        assertEquals("应退押金", back.tvLeft.getText().toString());
        assertEquals("¥300.00", back.tvRight.getText().toString());
        assertEquals("¥80.00", right(act, R.id.IVincome));
        assertEquals(View.VISIBLE, act.findViewById(R.id.llWithhold).getVisibility());
        assertEquals("损坏", ((TextView) act.findViewById(R.id.tvWordCount)).getText().toString());
        RecyclerView pics = act.findViewById(R.id.rvPicture);
        waitUntil(() -> pics.getChildCount() == 1);
        // Tapping the single picture opens the zoom screen. The title's right button opens the
        // record with id 31 and type 3.
        pics.getChildAt(0).findViewById(R.id.iv).performClick();
        assertEquals(PicZoomAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        ((TitleView) act.findViewById(R.id.titleView)).findViewById(R.id.rightLayout).performClick();
        Intent rec = shadowOf(act).getNextStartedActivity();
        assertEquals(TallRecordAct.class.getName(), rec.getComponent().getClassName());
        assertEquals(31, rec.getIntExtra("id", 0));
        assertEquals(3, rec.getIntExtra("type", 0));
    }

    @Test
    public void negotiationRecordListsLogsAndLeavesAMessage() {
        // One log entry, with leave_msg display set to 1 so the message button appears.
        shop.put("/storeapi/rent/back/logs", "{\"list\":[{\"id\":1,\"title\":\"商家留言\",\"created_at\":\"2026-01-01\","
                + "\"content\":[\"请尽快\"],\"images\":[]}],\"pageSize\":10,\"buttons\":{\"leave_msg\":{\"display\":1}}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TallRecordAct.class).putExtra("id", 31).putExtra("type", 3);
        TallRecordAct rec = start(TallRecordAct.class, in);
        RecyclerView rv = rec.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("31", shop.lastRequest("/storeapi/rent/back/logs").query("id"));
        // The message screen receives type 3. An empty message is rejected with a toast; once text
        // is entered, content is posted and the screen finishes with result code 100.
        rec.findViewById(R.id.rtvMessage).performClick();
        Intent msg = shadowOf(rec).getNextStartedActivity();
        assertEquals(3, msg.getIntExtra("type", 0));
        AddMessageAct add = start(AddMessageAct.class, msg);
        add.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edtRemark)).setText("已收到");
        idle();
        add.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(add::isFinishing);
        assertEquals("已收到", shop.lastRequest("/storeapi/rent/back/leave/msg").field("content"));
        assertEquals(100, shadowOf(add).getResultCode());
    }
}
