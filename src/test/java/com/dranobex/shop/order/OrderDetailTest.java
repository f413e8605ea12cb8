/*
 * Tests the seller's order detail screen and the screens it leads to: copying and dialing from its
 * info rows, logistics and editing a shipment, same-city delivery tracking, confirming a
 * returned-goods receipt, editing the receiver address, the return address and the deposit, and
 * opening the contract. `detail` stubs `/storeapi/order/detail` with `DETAIL` and starts the
 * screen for order 9. Each follow-on screen is then started from the intent the detail screen
 * fired, so the ids in `DETAIL` reach the requests that the tests check.
 */
package com.dranobex.shop.order;

import static com.dranobex.shop.order.SendGoodTest.assertFields;
import static com.dranobex.shop.order.SendGoodTest.click;
import static com.dranobex.shop.order.SendGoodTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.order.CityDistributionLogisticsAct;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.activity.order.LookContractAct;
import com.dranobex.shop.activity.order.ShopEditAddressAct;
import com.dranobex.shop.activity.order.ShopEditBackAddressAct;
import com.dranobex.shop.activity.order.ShopEditDepositAct;
import com.dranobex.shop.activity.order.ShopEditLogisticAct;
import com.dranobex.shop.activity.order.ShopOrderDetailAct;
import com.dranobex.shop.activity.order.ShopSureReceiverAct;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.view.TextEditViewView;
import com.dranobex.shop.view.TextEditViewView2;
import com.example.base.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logistics and its edit, same-city tracking, detail and confirming receipt, edits, contract, copy, call. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTest {

    /**
     * Rows 0, 1 and 2 of `bottom_list` are the order number, the phone and the express entry, in
     * that order, which is how `detailRow` positions are chosen. The `buttons` flags show the
     * receive and edit actions, and `view_contract` becomes the contract URL. `order_goods_id` 31
     * and deposit "100" feed the deposit editor.
     */
    private static final String DETAIL = "{\"status_msg\":\"待收货\",\"order_goods_id\":31,\"user\":{\"uid\":70},"
            + "\"address\":{\"name\":\"小李\",\"phone\":\"138\",\"province\":\"上海\",\"city\":\"上海\",\"address\":\"长宁路1号\"},"
            + "\"goods\":[{\"goods_deposit\":\"100\"}],\"bottom_list\":{\"list\":[{\"name\":\"订单编号\",\"key\":\"order_no\",\"value\":\"NO1\"},"
            + "{\"name\":\"电话\",\"key\":\"phone\",\"value\":\"13800000000\"},{\"name\":\"物流\",\"key\":\"order_express\",\"value\":\"SF1\"}]},"
            + "\"buttons\":{\"receive\":1,\"change_rece_info\":1,\"change_back_address\":1,\"change_price\":1,\"view_contract\":\"c/1.pdf\"}}";

    /**
     * Builds an intent from name/value pairs. Integer values become int extras and every other
     * value is cast to String, so an unpaired name throws.
     */
    private static Intent with(Class<?> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return i;
    }

    /**
     * Reads the text of the clipboard's first item. It throws if nothing has been copied yet.
     */
    private static String clip() {
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private ShopOrderDetailAct detail() {
        shop.put("/storeapi/order/detail", DETAIL);
        ShopOrderDetailAct act = start(ShopOrderDetailAct.class, with(ShopOrderDetailAct.class, "order_id", 9));
        // The screen counts as loaded once the receiver name from `DETAIL` is shown.
        waitUntil(() -> "小李".contentEquals(((TextView) act.findViewById(R.id.tvName)).getText()));
        return act;
    }

    /**
     * The detail list is laid out before the lookup, since a position has no view holder until a
     * layout pass binds it.
     */
    private static View detailRow(Activity act, int pos, int id) {
        RecyclerView rv = act.findViewById(R.id.rvDetailList);
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void detailRowsCopyDialAndOpenLogisticsAndReceiptIsConfirmed() {
        ShopOrderDetailAct act = detail();
        assertEquals("9", shop.lastRequest("/storeapi/order/detail").query("order_id"));
        click(detailRow(act, 0, R.id.tvCopy));
        assertEquals("NO1", clip());
        click(detailRow(act, 1, R.id.ivPhone));
        // The phone icon opens a dialog, and its call button starts ACTION_DIAL with the row's
        // value as a tel: URI.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCall));
        Intent dial = next(act);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        click(detailRow(act, 2, R.id.tvLogisc));
        Intent logistics = next(act);
        assertEquals(LogisticsInfoAct.class.getName(), logistics.getComponent().getClassName());
        assertEquals(9, logistics.getIntExtra("order_id", 0));

        click(act.findViewById(R.id.rtvSureReceive));
        // This stub is set before the receipt screen starts, because that screen requests
        // `/order/sh/data` for the order as it opens.
        shop.put("/storeapi/order/sh/data", "{\"nickname\":\"小李\",\"refund_amount\":\"8\"}");
        ShopSureReceiverAct sure = start(ShopSureReceiverAct.class, next(act));
        // The refund line is built from `refund_amount` "8" as "退款金额：¥8".
        waitUntil(() -> "退款金额：¥8".contentEquals(((TextView) sure.findViewById(R.id.tvRefundAmount)).getText()));
        assertEquals("9", shop.lastRequest("/storeapi/order/sh/data").query("order_id"));
        click(sure.findViewById(R.id.rtvSubmit));
        waitUntil(sure::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9", shop.lastRequest("/storeapi/order/receive/return").field("order_id"));
        // After the receipt is confirmed, the detail screen reloads, which makes a second detail
        // request.
        waitUntil(() -> shop.requests("/storeapi/order/detail").size() == 2);
    }

    @Test
    public void receiverAddressIsEditedWithTheMapPickedRegion() {
        ShopOrderDetailAct act = detail();
        click(act.findViewById(R.id.rtvEditAddress));
        ShopEditAddressAct edit = start(ShopEditAddressAct.class, next(act));
        // The edit form opens with the receiver name taken from the detail's address.
        assertEquals("小李", ((TextEditViewView) edit.findViewById(R.id.TEVName)).getContentText());
        ((TextEditViewView) edit.findViewById(R.id.TEVPhone)).setContentText("");
        click(edit.findViewById(R.id.tvSubmit));
        // An empty phone is refused with a toast before any request is made.
        assertEquals("手机号不能是空", ShadowToast.getTextOfLatestToast());
        ((TextEditViewView) edit.findViewById(R.id.TEVPhone)).setContentText("137");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(edit.findViewById(R.id.IVAddress));
        Intent map = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MapPoiSearchAct.class.getName(), map.getComponent().getClassName());
        // The map picker answers with result code 1000 and a `MapBean`. The address item then
        // shows its province and city joined, "浙江杭州".
        shadowOf(edit).receiveResult(map, 1000, new Intent().putExtra("mapBean", new MapBean(120.2, 30.1, "浙江", "杭州", "x", "西湖路2号")));
        assertEquals("浙江杭州", ((ItemView) edit.findViewById(R.id.IVAddress)).tvMiddle.getText().toString());
        click(edit.findViewById(R.id.tvSubmit));
        waitUntil(edit::isFinishing);
        // The posted address takes the province, the city and "西湖路2号" from the picked `MapBean`,
        // together with the name kept from the form and the phone typed as "137".
        assertFields(shop.lastRequest("/storeapi/order/update/rece/info"), "order_id", "9", "rev_name", "小李", "rev_phone", "137",
                "rev_address", "西湖路2号", "rev_province", "浙江", "rev_city", "杭州");
    }

    @Test
    public void returnAddressAndDepositAreEdited() {
        ShopOrderDetailAct act = detail();
        click(act.findViewById(R.id.rtvEditBackAddress));
        // The same path both loads the return address and receives the save. `lastRequest` at the
        // end picks the save.
        shop.put("/storeapi/back/address", "{\"name\":\"店主\",\"phone\":\"139\",\"province\":\"浙江\",\"city\":\"杭州\",\"address\":\"西湖路2号\",\"lat\":\"30.1\",\"lng\":\"120.2\"}");
        ShopEditBackAddressAct back = start(ShopEditBackAddressAct.class, next(act));
        waitUntil(() -> "店主".equals(((TextEditViewView) back.findViewById(R.id.TEVName)).getContentText()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(back.findViewById(R.id.IVAddress));
        // The map picker is only checked to start. No result is returned, so the save posts the
        // loaded address, including lat "30.1".
        assertEquals(MapPoiSearchAct.class.getName(), shadowOf(back).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(back.findViewById(R.id.tvSubmit));
        waitUntil(back::isFinishing);
        assertFields(shop.lastRequest("/storeapi/back/address"), "order_id", "9", "name", "店主", "province", "浙江", "lat", "30.1");

        click(act.findViewById(R.id.rtvEditDeposit));
        ShopEditDepositAct deposit = start(ShopEditDepositAct.class, next(act));
        // The old deposit shows as "¥ 100", taken from `goods_deposit` of the first goods entry.
        assertEquals("¥ 100", ((ItemView) deposit.findViewById(R.id.IVOldPrice)).tvRight.getText().toString());
        click(deposit.findViewById(R.id.rtvSubmit));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        ((TextEditViewView2) deposit.findViewById(R.id.tevPrice)).etContent.setText("80");
        click(deposit.findViewById(R.id.rtvSubmit));
        waitUntil(deposit::isFinishing);
        // The deposit update is keyed by `order_goods_id` 31 from `DETAIL` and carries the typed
        // amount, 80.
        assertFields(shop.lastRequest("/storeapi/order/goods/update/deposit"), "order_goods_id", "31", "deposit_amount", "80");
    }

    /** The PDF itself is not rendered here: pdfium is native and the viewer decodes off the main thread. */
    @Test
    public void contractScreenOpensWithTheUrlAndAsksForStorageFirst() {
        ShopOrderDetailAct act = detail();
        click(act.findViewById(R.id.rtvLookContract));
        Intent look = next(act);
        assertEquals("c/1.pdf", look.getStringExtra("web_url"));
        LookContractAct contract = start(LookContractAct.class, look);
        // Opening the contract first requests storage read permission, and no request for the PDF
        // path reaches the server.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(contract).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shop.requests("/c/1.pdf").isEmpty());
    }

    @Test
    public void logisticsShowsTheShipmentCopiesItsNumberAndEditsIt() {
        // `change_express` 1 shows the edit-logistics button. `kd_company_id`, `express_id` and
        // `deliver_id` come back in the update request.
        shop.put("/storeapi/order/express", "{\"kd_company\":\"甲快递\",\"kd_company_id\":1,\"kd_no\":\"SF1\",\"express_id\":4,\"deliver_id\":5,"
                + "\"order_no\":\"NO1\",\"change_express\":1,\"traces\":[{\"AcceptStation\":\"已揽件\",\"AcceptTime\":\"t\"}]}");
        // Type 2 with `order_id` loads from `/order/express`. Type 6 with `sh_id` below loads from
        // `/order/sh/express` instead.
        LogisticsInfoAct info = start(LogisticsInfoAct.class, with(LogisticsInfoAct.class, "type", 2, "order_id", 9));
        waitUntil(() -> "甲快递".contentEquals(((TextView) info.findViewById(R.id.tvName)).getText()));
        assertEquals("9", shop.lastRequest("/storeapi/order/express").query("order_id"));
        click(info.findViewById(R.id.rtvCopyNo));
        // Here the copied text keeps its label, "快递单号： " followed by the number. The after-sale
        // logistics screen copies the bare number instead.
        assertEquals("快递单号： SF1", clip());
        click(info.findViewById(R.id.rtvEditLogistics));
        ShopEditLogisticAct edit = start(ShopEditLogisticAct.class, next(info));
        assertEquals("甲快递", ((ItemView) edit.findViewById(R.id.ITExpressCompany)).tvMiddle.getText().toString());
        ((EditText) edit.findViewById(R.id.edtExpressNo)).setText(" ");
        click(edit.findViewById(R.id.rtvSubmit));
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edtExpressNo)).setText("SF2");
        click(edit.findViewById(R.id.rtvSubmit));
        waitUntil(edit::isFinishing);
        // The update sends the ids loaded with the shipment together with the new number "SF2",
        // and the info screen then reloads the shipment.
        assertFields(shop.lastRequest("/storeapi/order/update/express/info"), "express_id", "4", "deliver_id", "5", "express_company_id", "1", "kd_no", "SF2");
        waitUntil(() -> shop.requests("/storeapi/order/express").size() == 2);

        shop.put("/storeapi/order/sh/express", "{\"kd_company\":\"乙快递\",\"change_express\":0}");
        LogisticsInfoAct back = start(LogisticsInfoAct.class, with(LogisticsInfoAct.class, "type", 6, "sh_id", 5));
        waitUntil(() -> "乙快递".contentEquals(((TextView) back.findViewById(R.id.tvName)).getText()));
        assertEquals("5", shop.lastRequest("/storeapi/order/sh/express").query("sh_id"));
        // With `change_express` 0 the edit button is hidden.
        assertEquals(View.GONE, back.findViewById(R.id.rtvEditLogistics).getVisibility());
    }

    @Test
    public void sameCityTrackingShowsBothSidesAndCancelsTheDelivery() {
        // `cancel_button` 1 enables the cancel control. `fh_info` fills the sender side and
        // `rev_info` the receiver side of the screen.
        shop.put("/storeapi/order/express", "{\"distribution_order_no\":\"D1\",\"cancel_button\":1,\"fh_info\":{\"name\":\"店主\"},"
                + "\"rev_info\":{\"name\":\"小李\",\"address\":\"长宁路1号\"},\"traces\":[{\"key\":\"t\",\"value\":\"已接单\"}]}");
        CityDistributionLogisticsAct act = start(CityDistributionLogisticsAct.class, with(CityDistributionLogisticsAct.class, "order_id", 9));
        waitUntil(() -> "长宁路1号".contentEquals(((TextView) act.findViewById(R.id.tv_receive_address)).getText()));
        assertEquals("店主", ((ItemView) act.findViewById(R.id.IV_send_name)).tvRight.getText().toString());
        click(act.findViewById(R.id.rtv_cancel));
        waitUntil(act::isFinishing);
        // Cancelling posts the delivery's `distribution_order_no` "D1", and the screen finishes
        // afterwards.
        assertEquals("D1", shop.lastRequest("/storeapi/order/distribution/cancel").field("distribution_order_no"));
    }
}
