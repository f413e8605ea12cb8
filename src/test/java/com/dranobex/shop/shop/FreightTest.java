/*
 * Walks the goods-category and freight-template screens against the stub server, using helpers
 * statically imported from OpenShopTest. For categories it checks add (blank names refused, names
 * trimmed), edit and delete, each followed by a list reload. For templates, adding checks the name
 * and default fee before saving one picked province row. Editing deletes a saved province at once
 * through its own request before the update is saved, and deleting a template waits for a confirm
 * dialog. SelectFreightModelAct returns the chosen template with result 102.
 */
package com.dranobex.shop.shop;

import static com.dranobex.shop.shop.OpenShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.EditFreightModelAct;
import com.dranobex.shop.activity.shop.EditTypeAct;
import com.dranobex.shop.activity.shop.FreightModelListAct;
import com.dranobex.shop.activity.shop.SelectFreightModelAct;
import com.dranobex.shop.activity.shop.ShopTypeManagerAct;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's goods categories, freight templates (list, add, edit, delete, pick). */
@RunWith(RobolectricTestRunner.class)
public class FreightTest extends AppTest {

    /**
     * Template 3 has one saved province row (id 31) for the edit test to delete; template 4 has
     * none and is the one deleted from the list.
     */
    private static final String TEMPLATES = "{\"pageSize\":10,\"list\":[{\"id\":3,\"title\":\"默认\",\"default_fee\":\"5\","
            + "\"provinces\":[{\"id\":31,\"province\":\"浙江省\",\"fee\":\"8\"}]},{\"id\":4,\"title\":\"偏远\",\"default_fee\":\"20\"}]}";

    /** The laid-out row at pos of the activity's list. */
    static View row(Activity a, int pos) { return item(a.findViewById(R.id.recyclerView), pos); }

    /** The screen's own add area (each province row has an llBottom too). */
    static View addArea(Activity a) {
        // Relies on the add area being the sibling directly after the RecyclerView in the same
        // parent; a layout change there breaks this lookup.
        View rv = a.findViewById(R.id.recyclerView);
        ViewGroup root = (ViewGroup) rv.getParent();
        return root.getChildAt(root.indexOfChild(rv) + 1);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows that are not yet on screen still
     * count.
     */
    static int count(Activity a) { return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount(); }

    static String rowText(Activity a, int pos, int id) { return ((TextView) row(a, pos).findViewById(id)).getText().toString(); }

    // ---- the shop's goods categories ----

    @Test
    public void categoriesAddEditAndDeleteThenReload() {
        shop.put("/storeapi/goods/cate/index", "{\"list\":[{\"cid\":5,\"cname\":\"鞋\"}]}");
        ShopTypeManagerAct act = start(ShopTypeManagerAct.class);
        waitUntil(() -> count(act) == 1);
        click(act, R.id.rightLayout);
        Intent addIntent = next(act, EditTypeAct.class);
        EditTypeAct add = start(EditTypeAct.class, addIntent);
        // A whitespace-only name must be refused with a toast, while " 包 " is saved trimmed.
        type(add, R.id.edtName, "  ");
        toast(add, R.id.rtvSubmit, "名称不能是空");
        type(add, R.id.edtName, " 包 ");
        click(add, R.id.rtvSubmit);
        waitUntil(add::isFinishing);
        assertEquals("包", post("/storeapi/goods/cate/store").field("cname"));
        shop.put("/storeapi/goods/cate/index", "{\"list\":[{\"cid\":5,\"cname\":\"鞋\"},{\"cid\":6,\"cname\":\"包\"}]}");
        // The add screen's result is handed to the list by hand after the stub is updated, so the
        // reload it triggers returns two rows.
        shadowOf(act).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitUntil(() -> count(act) == 2);
        row(act, 0).findViewById(R.id.rtvEdit).performClick();
        Intent editIntent = next(act, EditTypeAct.class);
        EditTypeAct edit = start(EditTypeAct.class, editIntent);
        assertEquals("鞋", text(edit, R.id.edtName));
        type(edit, R.id.edtName, "鞋子");
        click(edit, R.id.rtvSubmit);
        waitUntil(edit::isFinishing);
        assertEquals("鞋子", post("/storeapi/goods/cate/update/5").field("cname"));
        // The edit screen finishes with result code 100 once the update is posted.
        assertEquals(100, shadowOf(edit).getResultCode());
        // Loads are counted before the delete; it shows no confirm dialog here, and exactly one
        // more index request shows that the list reloaded.
        int loads = shop.requests("/storeapi/goods/cate/index").size();
        row(act, 1).findViewById(R.id.rtvDelelt).performClick();
        waitUntil(() -> shop.requests("/storeapi/goods/cate/index").size() == loads + 1);
        assertNotNull(post("/storeapi/goods/cate/destroy/6"));
    }

    // ---- freight templates ----

    @Test
    public void freightAddChecksNameAndFeeThenSavesPickedProvinceRowsAndTheListReloads() {
        shop.put("/storeapi/postage/index", TEMPLATES);
        shop.put("/storeapi/postage/provinces", "[\"北京市\",\"浙江省\"]");
        FreightModelListAct list = start(FreightModelListAct.class);
        waitUntil(() -> count(list) == 2);
        assertEquals("默认运费: 5", rowText(list, 0, R.id.tvPrice));
        click(list, R.id.rtvSubmit);
        Intent i = next(list, EditFreightModelAct.class);
        assertFalse(i.getBooleanExtra("isEdit", true));
        EditFreightModelAct e = start(EditFreightModelAct.class, i);
        // Waits for the provinces request and lets pending work settle before using the form, so
        // the province sheet opened below has its data.
        waitUntil(() -> shop.lastRequest("/storeapi/postage/provinces") != null);
        settled();
        assertEquals("添加运费模板", text(e, R.id.title_name));
        toast(e, R.id.rightLayout, "请输入模板名称");
        type(e, R.id.tevName, "包邮");
        toast(e, R.id.rightLayout, "请输入默认运费");
        // "0" is accepted as a default fee; only an empty fee brings up the toast.
        type(e, R.id.tevFee, "0");
        idle();
        // Tapping the add area adds one province row and hides itself; row 0 below is that new
        // row.
        addArea(e).performClick();
        assertEquals(View.GONE, addArea(e).getVisibility());
        row(e, 0).findViewById(R.id.ITProvince).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("选择省份", ((TextView) sheet.findViewById(R.id.rtvTitleName)).getText().toString());
        // Item 1 of the sheet matches the second stubbed province, which the saved body must carry
        // as province.
        clickItem(sheet.findViewById(R.id.recyclerView), 1);
        ((TextView) row(e, 0).findViewById(R.id.tevFreightPrice).findViewById(R.id.etContent)).setText("12");
        int loads = shop.requests("/storeapi/postage/index").size();
        click(e, R.id.rightLayout);
        waitUntil(e::isFinishing);
        JsonObject body = post("/storeapi/postage/store").json;
        assertEquals("包邮", body.get("title").getAsString());
        assertEquals("0", body.get("default_fee").getAsString());
        JsonObject p = body.getAsJsonArray("provinces").get(0).getAsJsonObject();
        assertEquals("浙江省", p.get("province").getAsString());
        assertEquals("12", p.get("fee").getAsString());
        // Checked with greater-than, so an extra reload does not fail the test.
        waitUntil(() -> shop.requests("/storeapi/postage/index").size() > loads);
    }

    @Test
    public void freightEditDeletesASavedProvinceAtOnceSavesTheUpdateAndDeletingATemplateAsksFirst() {
        shop.put("/storeapi/postage/index", TEMPLATES);
        FreightModelListAct list = start(FreightModelListAct.class);
        waitUntil(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.rtvEdit).performClick();
        EditFreightModelAct e = start(EditFreightModelAct.class, next(list, EditFreightModelAct.class));
        assertEquals("编辑运费模板", text(e, R.id.title_name));
        assertEquals("默认", text(e, R.id.tevName));
        assertEquals(View.GONE, addArea(e).getVisibility());
        // Deleting a saved province row (id 31) posts its own destroy request at once, before the
        // template is saved, and shows the add area again.
        row(e, 0).findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> post("/storeapi/postage/destroy/province/31") != null);
        assertEquals(View.VISIBLE, addArea(e).getVisibility());
        settled();
        click(e, R.id.rightLayout);
        waitUntil(e::isFinishing);
        JsonObject body = post("/storeapi/postage/update/3").json;
        assertEquals("默认", body.get("title").getAsString());
        // After that deletion the update carries an empty provinces array.
        assertEquals(0, body.getAsJsonArray("provinces").size());
        row(list, 1).findViewById(R.id.rtvDelete).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您正在删除运费模板，是否继续？", ((TextView) tip.findViewById(R.id.tvMessage)).getText().toString());
        // Nothing is posted for template 4 until the dialog's OK is clicked.
        assertNull(post("/storeapi/postage/destroy/4"));
        tip.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> post("/storeapi/postage/destroy/4") != null);
    }

    /**
     * The id given is the template to preselect; with 0 nothing is selected, so confirming before
     * a row is tapped only shows a toast.
     */
    private SelectFreightModelAct picker(int id) {
        SelectFreightModelAct act = start(SelectFreightModelAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectFreightModelAct.class).putExtra("id", id));
        waitUntil(() -> count(act) == 2);
        return act;
    }

    /**
     * The result code is checked before the freight extra is read, so a wrong exit fails here
     * rather than on a null bean.
     */
    private static FreightModelBean picked(Activity act) {
        assertEquals(102, shadowOf(act).getResultCode());
        return (FreightModelBean) shadowOf(act).getResultIntent().getSerializableExtra("freight");
    }

    @Test
    public void pickingAFreightTemplateStartsOnTheGivenOneNeedsOneAndReturnsTheTappedOne() {
        shop.put("/storeapi/postage/index", TEMPLATES);
        SelectFreightModelAct given = picker(4);
        click(given, R.id.rightLayout);
        assertEquals(4, picked(given).id);
        SelectFreightModelAct act = picker(0);
        toast(act, R.id.rightLayout, "请选中");
        click(act, R.id.rtvSubmit);
        // The picker's submit button opens the add-template screen.
        next(act, EditFreightModelAct.class);
        // Tapping row 0 selects template 3, whose single province must come back in the returned
        // bean.
        row(act, 0).performClick();
        click(act, R.id.rightLayout);
        assertEquals("浙江省", picked(act).provinces.get(0).province);
    }
}
