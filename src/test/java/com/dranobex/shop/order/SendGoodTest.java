/*
 * Drives the ship-goods screen and the screens it hands off to. open serves the deliver GET with a
 * receiver, a return address and one same-city logistics company, then waits until the receiver's
 * name is shown. The static helpers find views by their exact text, click and then idle, force a
 * layout on lists that would otherwise have no size, and check the form fields of a recorded
 * request; OrderListTest reuses layOut. The tests cover express shipping with company search and
 * QR scanning, shipping without logistics plus the clipboard copy, and same-city delivery with its
 * quote and the balance check that hands off to recharge.
 */
package com.dranobex.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.acker.simplezxing.activity.CaptureActivity;
import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.order.LogisticsCompanyAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;
import com.dranobex.shop.activity.shop.RechargeAct;
import com.dranobex.shop.dialog.FreightDialog;
import com.dranobex.shop.stub.ShopServer;
import com.dranobex.shop.view.TextEditViewView;
import com.dranobex.shop.view.TextEditViewView9;
import com.example.base.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Shipping (express, same-city, none), express company, scanning the number, copying the receiver. */
@RunWith(RobolectricTestRunner.class)
public class SendGoodTest extends AppTest {

    /**
     * %d fills distribution_tab: the tests pass 0 where no same-city tab may appear and 1 where it
     * must. address is the buyer shown at the top of the screen. back_address supplies the sender
     * fields (phone 139, lat and lng) that later appear in the deliver POST.
     */
    private static final String DELIVER = "{\"distribution_tab\":%d,\"address\":{\"name\":\"小李\",\"phone\":\"138\",\"province\":\"上海\","
            + "\"city\":\"上海\",\"address\":\"长宁路1号\"},\"back_address\":{\"name\":\"店主\",\"phone\":\"139\",\"province\":\"浙江\","
            + "\"city\":\"杭州\",\"address\":\"西湖路2号\",\"lat\":\"30.1\",\"lng\":\"120.2\"},\"logistics\":[{\"code\":\"ss\",\"name\":\"闪送\"}]}";

    /**
     * The order id 7 is sent as an extra and must come back as order_id on submit. Non-empty
     * tvName text signals that the GET response has been applied.
     */
    private ShopSendGoodAct open(int tab) {
        shop.put("/storeapi/order/deliver", String.format(DELIVER, tab));
        ShopSendGoodAct act = start(ShopSendGoodAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopSendGoodAct.class).putExtra("order_id", 7));
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvName)).length() > 0);
        return act;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null if
     * there is none. It is used for tab titles in the indicator and for dialog text that has no
     * id.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Clicks submit and asserts the validation toast. A later submit only gets further once the
     * field behind that toast is filled.
     */
    private static void submitToasts(Activity act, String toast) {
        click(act.findViewById(R.id.rtvSubmit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Lays the list out (it may sit in a dialog or a zero-height slot) and taps its row. */
    static void tapRow(RecyclerView rv, int position) {
        layOut(rv);
        // Without the preceding layout pass the holder lookup returns null and the click would
        // throw.
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Exact specs of 1000 by 3000 pixels give the list room to bind its rows even when its parent
     * has no height. The layout call must follow measure.
     */
    static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
    }

    /**
     * kv alternates a field name with its expected value, so its length must be even; an odd count
     * makes kv[i + 1] run past the end. A null expected value asserts that the field is absent, as
     * in "kd_no", null.
     */
    static void assertFields(ShopServer.Request r, String... kv) {
        for (int i = 0; i < kv.length; i += 2) assertEquals(kv[i], kv[i + 1], r.field(kv[i]));
    }

    @Test
    public void expressWithAPickedCompanyAndAScannedNumberShipsTheOrder() throws Exception {
        ShopSendGoodAct act = open(0);
        assertEquals("小李   138", ((TextView) act.findViewById(R.id.tvName)).getText().toString());
        assertEquals("上海长宁路1号", ((TextView) act.findViewById(R.id.tvAddress)).getText().toString());
        // With tab 0 the indicator holds no same-city title, and a first submit must ask for an
        // express company.
        assertNull("no same-city tab", find(act.findViewById(R.id.magicIndicator), "同城配送"));
        submitToasts(act, "请选择快递公司");

        // The company picker is started from the very intent the ship screen sent, so any extras
        // it carries reach LogisticsCompanyAct. Both lists are registered before start so that its
        // first load shows the two companies.
        click(act.findViewById(R.id.ITExpressCompany));
        Intent pick = shadowOf(act).getNextStartedActivity();
        shop.put("/storeapi/express/companies", "[{\"id\":1,\"name\":\"甲快递\"},{\"id\":2,\"name\":\"乙快递\"}]");
        shop.put("/storeapi/express/company/search", "[{\"id\":3,\"name\":\"顺达快递\"}]");
        LogisticsCompanyAct companies = start(LogisticsCompanyAct.class, pick);
        waitUntil(() -> ((RecyclerView) companies.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        ((EditText) companies.findViewById(R.id.edtSearch)).setText("顺");
        waitUntil(() -> shop.lastRequest("/storeapi/express/company/search") != null);
        assertEquals("顺", shop.lastRequest("/storeapi/express/company/search").query("name"));
        waitUntil(() -> ((RecyclerView) companies.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        tapRow(companies.findViewById(R.id.recyclerView), 0);
        assertTrue(companies.isFinishing());
        assertEquals("顺达快递", ((ItemView) act.findViewById(R.id.ITExpressCompany)).tvMiddle.getText().toString());
        submitToasts(act, "请输入快递单号");

        // Permissions are granted up front so the scan button goes straight to starting the
        // capture activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(act.findViewById(R.id.ivScan));
        Intent scan = shadowOf(act).getNextStartedActivityForResult().intent;
        // A real QR code for SF1234567 is written to a temp PNG, and CaptureActivity.imagePath is
        // pointed at it. A scanner built from the same intent produces a result code and data,
        // which are fed back to the ship screen as the scan's result. imagePath is static, so the
        // finally block clears it.
        File png = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            QRCodeEncoder.syncEncodeQRCode("SF1234567", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CaptureActivity.imagePath = png.getPath();
        try {
            CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).create().get();
            shadowOf(act).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            CaptureActivity.imagePath = null;
        }
        assertEquals("SF1234567", ((EditText) act.findViewById(R.id.edtExpressNo)).getText().toString());

        ((TextEditViewView) act.findViewById(R.id.TEVName)).setContentText("");
        submitToasts(act, "收件人不能为空");
        ((TextEditViewView) act.findViewById(R.id.TEVName)).setContentText("王五");
        click(act.findViewById(R.id.rtvSubmit));
        waitUntil(act::isFinishing);
        assertFields(shop.lastRequest("/storeapi/order/deliver"), "order_id", "7", "express_type", "1",
                "express_company_id", "3", "kd_no", "SF1234567", "name", "王五", "phone", "139", "address", "西湖路2号",
                "province", "浙江", "city", "杭州", "lat", "30.1", "lng", "120.2");
    }

    @Test
    public void noLogisticsShipsWithoutCompanyOrNumberAndTheReceiverCanBeCopied() {
        ShopSendGoodAct act = open(0);
        // The copied text puts the name-and-phone line and the address line together, joined by a
        // newline.
        click(act.findViewById(R.id.tvCopyAddress));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("小李   138\n上海长宁路1号", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The no-logistics tab needs neither a company nor a number. The POST sends express_type
        // 0, omits kd_no and express_company_id, and keeps the name from back_address.
        click(find(act.findViewById(R.id.magicIndicator), "无需物流"));
        click(act.findViewById(R.id.rtvSubmit));
        waitUntil(act::isFinishing);
        assertFields(shop.lastRequest("/storeapi/order/deliver"), "express_type", "0", "kd_no", null, "express_company_id", null, "name", "店主");
    }

    @Test
    public void sameCityQuotesThenShipsWhenTheBalanceCoversItOrHandsOffToRecharge() {
        // Tab 1 exposes the same-city tab. Its company comes from a dialog list, whose row 0 is
        // the single logistics entry with code ss.
        ShopSendGoodAct act = open(1);
        click(find(act.findViewById(R.id.magicIndicator), "同城配送"));
        submitToasts(act, "请选择配送公司");
        click(act.findViewById(R.id.tv_delivery_company));
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0);
        assertEquals("闪送", ((TextView) act.findViewById(R.id.tv_delivery_company)).getText().toString());
        // Weight is required next. The precreate response carries token tk and shop_fee 5, and the
        // balance is read from the index response.
        submitToasts(act, "请填写重量");
        ((TextEditViewView9) act.findViewById(R.id.tev_weight)).setContentText("2");
        shop.put("/storeapi/order/distribution/precreate", "{\"logistics_token\":\"tk\",\"shop_fee\":\"5\"}");
        shop.put("/storeapi/index", "{\"money\":\"5\"}");
        click(act.findViewById(R.id.rtvSubmit));
        // The fee text in the quote dialog has no id, so it is found by its text inside the
        // dialog's decor view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "运费: 5元") != null);
        assertEquals("ss", shop.lastRequest("/storeapi/order/distribution/precreate").field("logistics_code"));
        assertEquals("2", shop.lastRequest("/storeapi/order/distribution/precreate").field("weight"));
        Dialog quote = ShadowDialog.getLatestDialog();
        // With a balance of 5 equal to the fee of 5, confirming opens recharge instead of
        // shipping. The last deliver request is still the initial GET, so nothing was posted; the
        // balance must strictly exceed the fee, as 5.01 does below.
        click(quote.findViewById(R.id.rtv_submit));
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("balance equal to the fee is not enough", RechargeAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("GET", shop.lastRequest("/storeapi/order/deliver").method);

        shop.put("/storeapi/index", "{\"money\":\"5.01\"}");
        click(act.findViewById(R.id.rtvSubmit));
        // The wait requires a new FreightDialog instance, since the first quote would otherwise
        // still count as the latest dialog. Confirming it posts express_type 5 with token tk and
        // weight 2.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof FreightDialog && ShadowDialog.getLatestDialog() != quote);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_submit));
        waitUntil(act::isFinishing);
        assertEquals("5", shop.lastRequest("/storeapi/order/deliver").field("express_type"));
        assertEquals("tk", shop.lastRequest("/storeapi/order/deliver").field("logistics_token"));
        assertEquals("2", shop.lastRequest("/storeapi/order/deliver").field("weight"));
    }
}
