/*
 * Exercises the seller's after-sale screens against the stub shop server. Each test opens a screen
 * with an int "id" extra plus any typed extras, and registers canned replies with shop.put before
 * the screen asks for them. It then fills fields, taps the submit view and checks the path and
 * fields of the recorded request, or the activity the screen started. waitUntil polls for
 * asynchronous loading, dialogs and finishing. Some tests chain screens by hand: they take the
 * started intent, launch it with start or answer it with receiveResult, so the first screen sees
 * the reply it would get on a device.
 */
package com.dranobex.shop.order;

import static com.dranobex.shop.order.SendGoodTest.assertFields;
import static com.dranobex.shop.order.SendGoodTest.click;
import static com.dranobex.shop.order.SendGoodTest.layOut;
import static com.dranobex.shop.order.SendGoodTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.AddMessageAct;
import com.dranobex.shop.activity.afterSale.SendGoodAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleDetailAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleLogisticsInfoAct;
import com.dranobex.shop.activity.afterSale.ShopAgreeApplyAct;
import com.dranobex.shop.activity.afterSale.ShopApplyPlatformInAct;
import com.dranobex.shop.activity.afterSale.ShopPickUpAct;
import com.dranobex.shop.activity.afterSale.ShopRefusBackMoneyAct;
import com.dranobex.shop.activity.afterSale.ShopRefuseApplyAct;
import com.dranobex.shop.activity.afterSale.TallRecordAct;
import com.dranobex.shop.activity.order.LogisticsCompanyAct;
import com.dranobex.shop.stub.ShopServer;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.ItemView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Agree and refuse screens, logistics, pick-up, platform, detail, records and messages, SendGoodAct. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends AppTest {

    /**
     * Extras come as alternating key/value pairs after the id, so their count must be even or
     * extras[k + 1] runs past the end. An Integer value becomes an int extra and any other value
     * is cast to String. For example, open(X, 21, "type", "refuse_refund", "apply_type", 2) puts
     * id=21 and apply_type=2 as ints and type as a String.
     */
    private <A extends Activity> A open(Class<A> cls, int id, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        // start comes from AppTest and returns the launched activity, so tests can look up its
        // views straight away.
        return start(cls, i);
    }

    /**
     * The view must really be an EditText or the cast throws; OpenShopTest has its own type that
     * also reaches into wrapped rows.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waiting until the activity is finishing marks the end of the submit round-trip, so the
     * lastRequest check that follows sees the request the tap produced.
     */
    private static void submitsAndFinishes(Activity a, int button) {
        click(a.findViewById(button));
        waitUntil(a::isFinishing);
    }

    @Test
    public void agreeingToAReturnARefundOrAnExchangeSendsTheOptionalMessage() {
        // The status list must be in place before the screen opens, because it is requested on
        // start; the next line waits for that request.
        shop.put("/storeapi/after/status", "[{\"title\":\"申请\",\"status\":1}]");
        // apply_type picks both the button label and the endpoint: 1 goes to agree/return/apply, 3
        // to agree/change/apply and 2 to agree/refund/apply, as the three submits below show.
        ShopAgreeApplyAct ret = open(ShopAgreeApplyAct.class, 21, "apply_type", 1);
        waitUntil(() -> shop.lastRequest("/storeapi/after/status") != null);
        assertEquals("21", shop.lastRequest("/storeapi/after/status").query("id"));
        assertEquals("同意退货", ((TextView) ret.findViewById(R.id.rtvSubmit)).getText().toString());
        type(ret, R.id.edtRemark, "请寄回");
        // The remark "请寄回" is three characters, so the counter reads 3 against the 200-character
        // limit.
        assertEquals("3/200字", ((TextView) ret.findViewById(R.id.tvWordCount)).getText().toString());
        submitsAndFinishes(ret, R.id.rtvSubmit);
        assertFields(shop.lastRequest("/storeapi/after/agree/return/apply"), "id", "21", "agree_msg", "请寄回");
        ShopAgreeApplyAct change = open(ShopAgreeApplyAct.class, 22, "apply_type", 3);
        submitsAndFinishes(change, R.id.rtvSubmit);
        // With no remark typed, agree_msg is still sent, as an empty string.
        assertFields(shop.lastRequest("/storeapi/after/agree/change/apply"), "id", "22", "agree_msg", "");
        ShopAgreeApplyAct refund = open(ShopAgreeApplyAct.class, 23, "apply_type", 2);
        assertEquals("同意退款", ((TextView) refund.findViewById(R.id.rtvSubmit)).getText().toString());
        submitsAndFinishes(refund, R.id.rtvSubmit);
        assertFields(shop.lastRequest("/storeapi/after/agree/refund/apply"), "id", "23", "agree_msg", "");
    }

    @Test
    public void refusingAnApplicationSendsTheReasonTextAndUploadedPicture() throws Exception {
        ShopRefuseApplyAct act = open(ShopRefuseApplyAct.class, 21, "type", "refuse_return_apply", "apply_type", 2);
        // Registered after the screen opens because the reasons are fetched only when the reason
        // row is tapped.
        shop.put("/storeapi/after/refuse/reasons", "[{\"title\":\"商品无问题\",\"refuse_reason\":4}]");
        click(act.findViewById(R.id.IVRefuseReason));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("refuse_return_apply", shop.lastRequest("/storeapi/after/refuse/reasons").query("type"));
        // Picking row 0 shows its title on the reason row and later sends its refuse_reason value,
        // 4, as the submitted field.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0);
        assertEquals("商品无问题", ((ItemView) act.findViewById(R.id.IVRefuseReason)).tvMiddle.getText().toString());

        // Camera and storage-read are granted first; the test then expects the add tile to start
        // an activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pics = act.findViewById(R.id.rvPicture);
        // Without a layout pass the list has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        layOut(pics);
        click(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rflAdd));
        Intent album = shadowOf(act).getNextStartedActivityForResult().intent;
        // The file's content does not matter; only its name is checked in the submitted image
        // list.
        File png = File.createTempFile("pic", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(List.of(png.getPath()));
        // The reply mimics the album: result code 100 and a "select_result" list with one path.
        shadowOf(act).receiveResult(album, 100, new Intent().putStringArrayListExtra("select_result", picked));
        // Two items means the picked picture plus the add tile.
        waitUntil(() -> pics.getAdapter().getItemCount() == 2);
        type(act, R.id.edtRemark, "无质量问题");
        submitsAndFinishes(act, R.id.rtvSubmit);
        ShopServer.Request r = shop.lastRequest("/storeapi/after/refuse/apply");
        assertFields(r, "id", "21", "refuse_reason", "4", "refuse_msg", "无质量问题");
        assertEquals(1, r.json.getAsJsonArray("refuse_images").size());
        // The uploaded image reference must keep the temp file's name.
        assertTrue(r.json.getAsJsonArray("refuse_images").get(0).getAsString().contains(png.getName()));
    }

    @Test
    public void refusingTheRefundOrTheExchangeLaterGoesToItsOwnAddress() {
        // The "type" extra picks the endpoint: refuse_refund posts to refuse/refund and
        // refuse_change to refuse/change.
        submitsAndFinishes(open(ShopRefusBackMoneyAct.class, 21, "type", "refuse_refund", "apply_type", 2), R.id.rtvSubmit);
        assertEquals("21", shop.lastRequest("/storeapi/after/refuse/refund").field("id"));
        submitsAndFinishes(open(ShopRefusBackMoneyAct.class, 22, "type", "refuse_change", "apply_type", 3), R.id.rtvSubmit);
        assertEquals("22", shop.lastRequest("/storeapi/after/refuse/change").field("id"));
    }

    @Test
    public void buyersShipmentShowsAndItsNumberIsCopied() {
        // The traces list is empty, so the test depends only on the company name and the tracking
        // number.
        shop.put("/storeapi/after/express", "{\"kd_company\":\"甲快递\",\"kd_no\":\"SF9\",\"traces\":[]}");
        ShopAfterSaleLogisticsInfoAct act = open(ShopAfterSaleLogisticsInfoAct.class, 21, "type", 2);
        waitUntil(() -> "甲快递".contentEquals(((TextView) act.findViewById(R.id.tvName)).getText()));
        assertEquals("2", shop.lastRequest("/storeapi/after/express").query("type"));
        click(act.findViewById(R.id.rtvCopyNo));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copy puts kd_no, "SF9", on the clipboard as the first item of the primary clip.
        assertEquals("SF9", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pickUpNeedsTheCodeThenSubmitsIt() {
        // The reply carries an empty code, so the code field starts blank and the first submit
        // must fail validation.
        shop.put("/storeapi/after/fetch/page/data", "{\"code\":\"\",\"address\":{\"name\":\"店主\",\"phone\":\"139\",\"province\":\"浙江\",\"city\":\"杭州\",\"address\":\"西湖路2号\"}}");
        ShopPickUpAct act = open(ShopPickUpAct.class, 21, "type", 2);
        // A filled address shows the page data has arrived before the submit is tried.
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvAddress)).length() > 0);
        click(act.findViewById(R.id.rtvSubmit));
        assertEquals("请输入提货码", ShadowToast.getTextOfLatestToast());
        type(act, R.id.edtCode, "8866");
        submitsAndFinishes(act, R.id.rtvSubmit);
        // The int "type" extra comes back as the string field "2", next to the typed code.
        assertFields(shop.lastRequest("/storeapi/after/fetch"), "id", "21", "type", "2", "code", "8866");
    }

    @Test
    public void platformApplicationAndProofNeedTextAndGoToTheirAddresses() {
        // type 1 posts the message to ptjr/apply; type 2, below, posts to ptjr/proof. Both need
        // text first.
        ShopApplyPlatformInAct apply = open(ShopApplyPlatformInAct.class, 21, "type", 1);
        click(apply.findViewById(R.id.rtvSubmit));
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.edtRemark, "买家不退货");
        submitsAndFinishes(apply, R.id.rtvSubmit);
        assertFields(shop.lastRequest("/storeapi/after/ptjr/apply"), "id", "21", "content", "买家不退货");
        ShopApplyPlatformInAct proof = open(ShopApplyPlatformInAct.class, 22, "type", 2);
        type(proof, R.id.edtRemark, "凭证");
        submitsAndFinishes(proof, R.id.rtvSubmit);
        assertEquals("22", shop.lastRequest("/storeapi/after/ptjr/proof").field("id"));
    }

    @Test
    public void detailShowsTheCaseOpensRecordsAndDeletes() {
        // The reply lists two buttons; the one keyed "detail" is left out of the button list, so
        // only one row remains.
        shop.put("/storeapi/after/show", "{\"status_title\":\"待处理\",\"status_msg\":\"请尽快处理\",\"order_id\":8,"
                + "\"buttons\":[{\"key\":\"detail\",\"name\":\"详情\"},{\"key\":\"agree_refund\",\"name\":\"同意退款\"}]}");
        ShopAfterSaleDetailAct act = open(ShopAfterSaleDetailAct.class, 21);
        waitUntil(() -> "待处理".contentEquals(((TextView) act.findViewById(R.id.tvStatusTitle)).getText()));
        assertEquals("the detail button is dropped on the detail", 1, ((RecyclerView) act.findViewById(R.id.rvButton)).getAdapter().getItemCount());
        click(act.findViewById(R.id.tvTallRecord));
        Intent rec = shadowOf(act).getNextStartedActivity();
        assertEquals(TallRecordAct.class.getName(), rec.getComponent().getClassName());
        // The record screen is opened with type 1 as well as the case id.
        assertEquals(1, rec.getIntExtra("type", 0));
        assertEquals("删除", ((TextView) act.findViewById(R.id.tv_right_btn)).getText().toString());
        // The right title button opens a confirmation dialog; confirming with tvOK sends the
        // destroy request, shows the success toast and closes the screen.
        click(act.findViewById(R.id.rightLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK));
        waitUntil(act::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("21", shop.lastRequest("/storeapi/after/destroy").field("id"));
    }

    @Test
    public void negotiationRecordTakesANewMessageAndReloads() {
        // leave_msg.display 1 is what the test waits on to see the bottom bar with the message
        // button.
        shop.put("/storeapi/after/logs", "{\"pageSize\":10,\"list\":[{\"title\":\"买家申请退款\",\"content\":[\"原因\"],\"images\":[]}],\"buttons\":{\"leave_msg\":{\"display\":1}}}");
        TallRecordAct rec = open(TallRecordAct.class, 21, "type", 1);
        waitUntil(() -> shop.lastRequest("/storeapi/after/logs") != null && rec.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        click(rec.findViewById(R.id.rtvMessage));
        Intent add = shadowOf(rec).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities by itself, so the message screen is
        // started from the captured intent.
        AddMessageAct msg = start(AddMessageAct.class, add);
        click(msg.findViewById(R.id.rtvSubmit));
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        type(msg, R.id.edtRemark, "已寄出");
        submitsAndFinishes(msg, R.id.rtvSubmit);
        assertFields(shop.lastRequest("/storeapi/after/leave/msg"), "id", "21", "content", "已寄出");
        // The message screen finishes with result 100; handing that back to the record screen
        // makes it request the logs a second time.
        assertEquals(100, shadowOf(msg).getResultCode());
        shadowOf(rec).receiveResult(add, 100, shadowOf(msg).getResultIntent());
        waitUntil(() -> shop.requests("/storeapi/after/logs").size() == 2);
    }

    @Test
    public void sendGoodShipsByExpressOrShowsTheReturnPointAndHandsTheRouteToTheMapApp() {
        // The reply holds the return-point code and its coordinates, which both the code label and
        // the map route use.
        shop.put("/storeapi/after/fetch/page/data", "{\"code\":\"5566\",\"address\":{\"name\":\"店主\",\"phone\":\"139\",\"province\":\"浙江\","
                + "\"city\":\"杭州\",\"address\":\"西湖路2号\",\"lat\":\"30.1\",\"lng\":\"120.2\"}}");
        SendGoodAct act = open(SendGoodAct.class, 21);
        // The null check keeps the poll from throwing while tvCode cannot yet be found.
        waitUntil(() -> act.findViewById(R.id.tvCode) != null && "5566".contentEquals(((TextView) act.findViewById(R.id.tvCode)).getText()));
        // Installing a package under that name lets the screen find a map app, so tapping the map
        // icon starts a route intent instead of taking another path.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        click(act.findViewById(R.id.ivToMap));
        Intent route = shadowOf(act).getNextStartedActivity();
        // The route URI carries the destination latitude and longitude, and a name made of
        // province, city and address run together: 浙江 + 杭州 + 西湖路2号.
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=30.1&dlon=120.2&dname=浙江杭州西湖路2号"));

        click(act.findViewById(R.id.tvSubmit));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(act.findViewById(R.id.tvCompany));
        // The company picker gives no activity result; its choice comes back as an UpdateEvent
        // with isSelectLogistics set, posted on the default EventBus.
        assertEquals(LogisticsCompanyAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        UpdateEvent picked = new UpdateEvent();
        picked.isSelectLogistics = true;
        picked.logistics_id = 3;
        picked.name = "顺达快递";
        EventBus.getDefault().post(picked);
        type(act, R.id.edtExpressNo, "SF7");
        submitsAndFinishes(act, R.id.tvSubmit);
        // express_type "1" marks shipping by express, sent with the company id from the event and
        // the typed tracking number.
        assertFields(shop.lastRequest("/storeapi/order/deliver"), "id", "21", "express_type", "1", "express_company_id", "3", "kd_no", "SF7");
    }
}
