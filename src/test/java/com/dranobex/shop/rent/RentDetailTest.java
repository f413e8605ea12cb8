/*
 * Tests the rental detail screen and the screens its buttons open. detail serves the given
 * endpoint with a payload whose buttons flags are all 1, starts the screen with a status and id
 * 31, and waits until the renter's nickname appears. click taps a button and asserts both the
 * started screen and that 31 is passed under the key that screen reads. The other tests start the
 * logistics, rent-record and proof screens directly with their own responses, and the proof test
 * reuses RentBillTest.pick.
 */
package com.dranobex.shop.rent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.rent.ApplyPlatformInAct;
import com.dranobex.shop.activity.rent.LogisticsInfoAct;
import com.dranobex.shop.activity.rent.RentMoneyRecordAct;
import com.dranobex.shop.activity.rent.ShopDealBillAct;
import com.dranobex.shop.activity.rent.ShopLookBillAct;
import com.dranobex.shop.activity.rent.ShopRentGoodDetailAct;
import com.dranobex.shop.chat.activity.ChatAct;
import com.example.base.dialogs.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rental detail and its buttons, logistics, rent payments, rental proof. */
@RunWith(RobolectricTestRunner.class)
public class RentDetailTest extends AppTest {

    /**
     * The user's uid 8 becomes the chat lookup uid. buy_nums 2 must render as "数量：2件", and the
     * address parts are shown concatenated.
     */
    static final String DETAIL = "{\"title\":\"归还详情\",\"status_msg\":\"待确认收货\",\"user\":{\"uid\":8,\"nickname\":\"租客甲\"},"
            + "\"address\":{\"name\":\"张三\",\"phone\":\"13800000000\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"address\":\"西湖路1号\"},"
            + "\"goods\":{\"goods_name\":\"帐篷\",\"goods_rent\":\"12.00\",\"buy_nums\":2},"
            + "\"bottom_list1\":{\"list\":[{\"key\":\"deposit\",\"name\":\"押金\",\"value\":\"500\"}]},\"bottom_list2\":{\"list\":[]},"
            + "\"buttons\":{\"express\":1,\"rent_amount_list\":1,\"receive\":1,\"account_view\":1,\"jiesuan\":1,"
            + "\"account_modify\":1,\"submit_proof\":1,\"append_proof\":1}}";

    /**
     * The caller pairs each status with the path the screen is expected to load for it: 4 with
     * rent/show and 1 with rent/back/show.
     */
    private ShopRentGoodDetailAct detail(int status, String path) {
        shop.put(path, DETAIL);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopRentGoodDetailAct.class).putExtra("status", status).putExtra("id", 31);
        ShopRentGoodDetailAct act = start(ShopRentGoodDetailAct.class, i);
        waitUntil(() -> "租客甲".equals(((TextView) act.findViewById(R.id.tvUserName)).getText().toString()));
        return act;
    }

    /**
     * idle runs work left over from earlier clicks before this tap. LogisticsInfoAct reads the id
     * as order_id and the other screens read it as id, so the logistics button must carry order_id
     * 31.
     */
    private static Intent click(ShopRentGoodDetailAct act, int id, Class<?> expected) {
        idle();
        act.findViewById(id).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra(expected == LogisticsInfoAct.class ? "order_id" : "id", 0));
        return next;
    }

    @Test
    public void detailLoadsByStatusAndItsButtonsOpenTheirScreens() {
        ShopRentGoodDetailAct act = detail(4, "/storeapi/rent/show");
        assertEquals("31", shop.lastRequest("/storeapi/rent/show").query("id"));
        assertEquals("浙江省杭州市西湖路1号", ((TextView) act.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("数量：2件", ((TextView) act.findViewById(R.id.tv_num)).getText().toString());
        // Pay opens the bill with isEdit false and modify opens it with true. Each default passed
        // to getBooleanExtra is the opposite value, so a missing extra fails the check.
        assertEquals(false, click(act, R.id.rtvToPay, ShopDealBillAct.class).getBooleanExtra("isEdit", true));
        assertEquals(true, click(act, R.id.rtvBillmodify, ShopDealBillAct.class).getBooleanExtra("isEdit", false));
        click(act, R.id.rtvtvRentRecord, RentMoneyRecordAct.class);
        click(act, R.id.rtvBillDetail, ShopLookBillAct.class);
        // Logistics must open with type 4, submit proof with type 6 and append proof with type 7.
        assertEquals(4, click(act, R.id.rtvLogistics, LogisticsInfoAct.class).getIntExtra("type", 0));
        assertEquals(6, click(act, R.id.rtvSubmitProof, ApplyPlatformInAct.class).getIntExtra("type", 0));
        assertEquals(7, click(act, R.id.rtvAppendProof, ApplyPlatformInAct.class).getIntExtra("type", 0));
        // The chat account is registered before the tap. The wait uses peek because the activity
        // starts only after the lookup answers, and the lookup must send uid 8.
        shop.put("/storeapi/user/chat/account", "{\"account\":\"u8\"}");
        idle();
        act.findViewById(R.id.rtvLinkUser).performClick();
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(ChatAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("8", shop.lastRequest("/storeapi/user/chat/account").query("uid"));
    }

    @Test
    public void returnDetailConfirmsReceiptAndReloads() {
        ShopRentGoodDetailAct act = detail(1, "/storeapi/rent/back/show");
        // OK on the confirm dialog posts id as a form field to the receive-refund endpoint and
        // toasts success. The detail is then loaded a second time.
        act.findViewById(R.id.rtvSureReceive).performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvOK).performClick();
        waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", shop.lastRequest("/storeapi/after/receive/refund").field("id"));
        waitUntil(() -> shop.requests("/storeapi/rent/back/show").size() == 2);
    }

    @Test
    public void logisticsShowsTheTraceAndCopiesTheNumberOnlyForType4() {
        // Type 4 loads the rent-return express data with id as a query. The copy button prefixes
        // the number with a label, and a type 1 screen adds no request to that endpoint, so the
        // count stays at 1.
        shop.put("/storeapi/rent/back/express", "{\"kd_company\":\"顺丰\",\"kd_no\":\"SF1\",\"traces\":[{\"AcceptStation\":\"已揽收\",\"AcceptTime\":\"t\"}],\"extra\":[]}");
        Context app = RuntimeEnvironment.getApplication();
        LogisticsInfoAct act = start(LogisticsInfoAct.class, new Intent(app, LogisticsInfoAct.class).putExtra("type", 4).putExtra("order_id", 31));
        waitUntil(() -> "顺丰".equals(((TextView) act.findViewById(R.id.tvName)).getText().toString()));
        assertEquals("31", shop.lastRequest("/storeapi/rent/back/express").query("id"));
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        act.findViewById(R.id.rtvCopyNo).performClick();
        assertEquals("快递单号： SF1", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        start(LogisticsInfoAct.class, new Intent(app, LogisticsInfoAct.class).putExtra("type", 1).putExtra("order_id", 31));
        idle();
        assertEquals(1, shop.requests("/storeapi/rent/back/express").size());
    }

    @Test
    public void rentRecordListsThePayments() {
        // The amount list is a bare JSON array. Each amount is shown with a "¥ " prefix, and the
        // empty view is hidden once a row exists.
        shop.put("/storeapi/rent/amount/list", "[{\"rent_amount\":\"12.00\",\"date\":\"2026-01-01\",\"status\":\"已支付\",\"advance_pay\":0}]");
        RentMoneyRecordAct act = start(RentMoneyRecordAct.class, new Intent(RuntimeEnvironment.getApplication(), RentMoneyRecordAct.class).putExtra("id", 31));
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("31", shop.lastRequest("/storeapi/rent/amount/list").query("id"));
        assertEquals("¥ 12.00", ((TextView) rv.getChildAt(0).findViewById(R.id.tvRent)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void proofNeedsTextThenUploadsAndAppends() throws Exception {
        // Type 7 appends proof. Text is required first; after one upload the grid holds two items,
        // and the body is JSON with id 31, the content and one image.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyPlatformInAct.class).putExtra("type", 7).putExtra("id", 31);
        ApplyPlatformInAct act = start(ApplyPlatformInAct.class, i);
        act.findViewById(R.id.rtvSubmit).performClick();
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edtRemark)).setText("已寄回");
        RentBillTest.pick(act, R.id.rvPicture);
        waitUntil(() -> ((RecyclerView) act.findViewById(R.id.rvPicture)).getAdapter().getItemCount() == 2);
        act.findViewById(R.id.rtvSubmit).performClick();
        waitUntil(act::isFinishing);
        com.google.gson.JsonObject body = shop.lastRequest("/storeapi/rent/back/append/proof").json;
        assertEquals(31, body.get("id").getAsInt());
        assertEquals("已寄回", body.get("content").getAsString());
        assertEquals(1, body.getAsJsonArray("images").size());
    }
}
