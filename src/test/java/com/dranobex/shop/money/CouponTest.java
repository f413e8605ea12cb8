/*
 * Covers the coupon list and its add and edit form, including date-picker validation and deletion,
 * against recorded shop requests. list() serves one coupon and waits for its row. Edit tests take
 * the intent the list started and open the form from it. pickDate drives the real date dialog, and
 * fill/submit set form fields and read the resulting toast. Reload checks count index requests,
 * since each list opening reads the index once.
 */
package com.dranobex.shop.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.rent.EditCouponAct;
import com.dranobex.shop.activity.shop.ShopCouponListAct;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Coupon list, add and edit with the date picker, delete. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTest {

    /**
     * One coupon with id 5 and expire_hour 50. The edit form splits 50 hours into 2 days and 2
     * hours (2*24+2).
     */
    static final String LIST = "{\"list\":[{\"id\":5,\"title\":\"满减券\",\"money\":\"10\",\"condition\":\"满100可用\",\"expire_hour\":50,"
            + "\"store_nums\":20,\"date_start\":\"2030-01-01\",\"date_end\":\"2030-02-01\"}],\"pageSize\":10}";

    /**
     * Registers the index reply before starting, so the first load already sees the coupon. It
     * then waits until exactly one row is bound.
     */
    private ShopCouponListAct list() {
        shop.put("/storeapi/coupon/index", LIST);
        ShopCouponListAct act = start(ShopCouponListAct.class);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getChildCount() == 1);
        return act;
    }

    /** Opens the picker behind a date label, picks today plus the given days and taps 确定. */
    private static void pickDate(EditCouponAct act, int label, int days) {
        idle();
        act.findViewById(label).performClick();
        // The date dialog is the latest AlertDialog. Its DatePicker is found by walking the decor
        // view, because no id is used to reach it.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker p = find(d.getWindow().getDecorView());
        // Calendar months are zero-based, as DatePicker.updateDate expects, so the fields pass
        // straight through. Adding days rolls over month and year ends.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        p.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first DatePicker in the view tree, or null if there is
     * none.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker p = find(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    private static void fill(EditCouponAct act, int id, String text) {
        ((TextEditViewView) act.findViewById(id)).setContentText(text);
    }

    /**
     * Returns the latest toast. If this submit shows no toast, the value is left over from an
     * earlier step.
     */
    private static String submit(EditCouponAct act) {
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listShowsTheCouponsAndOpensAddAndEdit() {
        ShopCouponListAct act = list();
        View row = ((RecyclerView) act.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("满减券", ((ItemView) row.findViewById(R.id.ITTitle)).tvMiddle.getText().toString());
        // The money value "10" is shown with a ¥ prefix, and expire_hour 50 is shown as 50小时.
        assertEquals("¥10", ((ItemView) row.findViewById(R.id.IVderate)).tvMiddle.getText().toString());
        assertEquals("50小时", ((ItemView) row.findViewById(R.id.IVperiod)).tvMiddle.getText().toString());
        assertEquals("2030-01-01 至 2030-02-01", ((ItemView) row.findViewById(R.id.IVtime)).tvMiddle.getText().toString());
        ((TitleView) act.findViewById(R.id.titleView)).findViewById(R.id.rightLayout).performClick();
        // The title's right button starts a blank EditCouponAct.
        assertEquals(EditCouponAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.rtvEdit).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        // The edit form is opened from the intent that the row's edit button started.
        EditCouponAct form = start(EditCouponAct.class, edit);
        assertEquals("满减券", ((TextEditViewView) form.findViewById(R.id.TEVName)).getContentText());
        assertEquals("2", ((EditText) form.findViewById(R.id.edtDays)).getText().toString());
        assertEquals("2", ((EditText) form.findViewById(R.id.edtHours)).getText().toString());
        ((EditText) form.findViewById(R.id.edtHours)).setText("5");
        submit(form);
        waitUntil(form::isFinishing);
        JsonObject body = shop.lastRequest("/storeapi/coupon/update/5").json;
        assertEquals(53, body.get("expire_hour").getAsInt());
        assertEquals("2030-01-01", body.get("date_start").getAsString());
        // After the update, the list reads the index a second time.
        waitUntil(() -> shop.requests("/storeapi/coupon/index").size() == 2);
    }

    @Test
    public void addChecksEachFieldAndPickerOrderThenStoresTheCoupon() {
        // Each submit fails on the first empty field, in order: title, discount amount, condition,
        // issue count, start date, end date, validity.
        EditCouponAct act = start(EditCouponAct.class);
        assertEquals("请输入标题", submit(act));
        fill(act, R.id.TEVName, "新人券");
        assertEquals("请输入折扣金额", submit(act));
        fill(act, R.id.TEVderate, "5");
        assertEquals("请输入条件", submit(act));
        fill(act, R.id.TEVcondition, "满50");
        assertEquals("请输入发放数量", submit(act));
        fill(act, R.id.TEVAmount, "100");
        assertEquals("请选择开始日期", submit(act));
        // A start date of yesterday is rejected by the picker itself. Picking today+2 is kept as
        // the start date.
        pickDate(act, R.id.tvStartTime, -1);
        assertEquals("开始时间要大于当前时间", ShadowToast.getTextOfLatestToast());
        pickDate(act, R.id.tvStartTime, 2);
        assertEquals("请选择结束日期", submit(act));
        // An end date of today+1 is before the start date and is rejected. today+10 is then
        // accepted.
        pickDate(act, R.id.tvTimeEnd, 1);
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        pickDate(act, R.id.tvTimeEnd, 10);
        Calendar c = Calendar.getInstance(); // the day picked, taken now so a run over midnight still agrees
        c.add(Calendar.DAY_OF_MONTH, 10);
        // A start date of today+11 is after the end date and is rejected, so the start stays at
        // today+2.
        pickDate(act, R.id.tvStartTime, 11);
        assertEquals("开始时间要小于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入有效期", submit(act));
        // Submit failed on the validity check, so no store request was sent.
        assertNull(shop.lastRequest("/storeapi/coupon/store"));
        ((EditText) act.findViewById(R.id.edtDays)).setText("1");
        submit(act);
        waitUntil(act::isFinishing);
        JsonObject body = shop.lastRequest("/storeapi/coupon/store").json;
        assertEquals("新人券", body.get("title").getAsString());
        assertEquals(100, body.get("store_nums").getAsInt());
        assertEquals(24, body.get("expire_hour").getAsInt());
        assertEquals(String.format("%tF", c), body.get("date_end").getAsString());
    }

    @Test
    public void deleteAsksThenDestroysAndReloads() {
        // Deleting asks first through a TipDialog. Tapping tvOK sends the destroy request for id 5
        // and then reloads the list, making a second index request.
        ShopCouponListAct act = list();
        ((RecyclerView) act.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.rtvDelete).performClick();
        TipDialog d = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("您正在删除优惠券，是否继续？", ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        d.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> shop.lastRequest("/storeapi/coupon/destroy/5") != null);
        waitUntil(() -> shop.requests("/storeapi/coupon/index").size() == 2);
    }
}
