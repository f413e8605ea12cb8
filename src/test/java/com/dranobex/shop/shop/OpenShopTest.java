/*
 * Covers the seller's onboarding: personal ID verification, company licence verification, the
 * shop-type choice, opening a personal shop and the place picker. The static helpers at the top
 * are also pulled into ShopSetTest through a static import. user sets the global
 * MyApplication.userInfoBean and the @After hook clears it, so no test inherits another's user.
 * pick answers the album with one picture, next checks and returns the started intent, and Bus
 * collects UpdateEvents from EventBus between its construction and off(). The Geo shadow stands in
 * for the platform Geocoder in the place-picker test only.
 */
package com.dranobex.shop.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.activity.shop.CompanyAuthenticationAct;
import com.dranobex.shop.activity.shop.OpenShopAct;
import com.dranobex.shop.activity.shop.SelectOpenShopTypeAct;
import com.dranobex.shop.activity.user.PersonIdentificationAct;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.stub.ShopServer;
import com.dranobex.shop.view.ItemView9;
import com.example.base.bean.UpdateEvent;
import com.example.imageselect.activity.AlbumAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Personal and company verification, the shop type, opening the shop, and the place picker. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopTest extends AppTest {

    // ---- helpers shared by the shop tests ----

    static UserInfoBean user(int srrzStatus, int shopId) {
        // Tests use srrz_detail_status -2 with a blank form that loads nothing and -1 with a
        // rejected record loaded from the server; ShopSetTest passes 1 with shop id 42.
        UserInfoBean u = new UserInfoBean();
        u.srrz_detail_status = srrzStatus;
        u.shop_id = shopId;
        // The assignment sets the shared static and returns the same object in one step.
        return MyApplication.userInfoBean = u;
    }

    /**
     * Clears the shared user so the next test starts without one.
     */
    @After
    public void noUser() { MyApplication.userInfoBean = null; }

    /**
     * Grants camera, storage and location together so every picture and map flow in these tests
     * can go ahead without a prompt.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Fails the test unless the next started activity is of the expected class, and returns its
     * intent so the caller can start it or answer it.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps the view and answers the album it opens with one picture; returns the picture's path. */
    static String pick(Activity a, int viewId) throws Exception {
        grant();
        click(a, viewId);
        Intent album = next(a, AlbumAct.class);
        String path = CropTest.picture();
        ArrayList<String> paths = new ArrayList<>(List.of(path));
        // Answers with result code 100 and a "select_result" list holding the one path, the shape
        // the album returns.
        shadowOf(a).receiveResult(album, 100, new Intent().putStringArrayListExtra("select_result", paths));
        return path;
    }

    /** Waits until the loading dialog is gone. */
    static void settled() {
        // A null latest dialog means none was ever shown, which also counts as settled.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static TextView tv(Activity a, int id) {
        // Form rows wrap an inner etContent field. When the view has one, that field is used;
        // otherwise the view itself must be a TextView or the cast throws.
        View v = a.findViewById(id), et = v.findViewById(R.id.etContent);
        return (TextView) (et != null ? et : v);
    }

    static String text(Activity a, int id) { return tv(a, id).getText().toString(); }

    static void type(Activity a, int id, String s) { tv(a, id).setText(s); }

    static void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    /** Clicks submit-like view and expects the toast right away. */
    static void toast(Activity a, int id, String expected) {
        // The toast is read straight after the click, so this only fits checks that show their
        // toast without waiting for a reply.
        click(a, id);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The row at pos, laid out even where the list itself has no room (a sheet, a scroll view). */
    static View item(RecyclerView rv, int pos) {
        // Forces a 480 by 4000 pixel layout so rows get view holders even inside a sheet or scroll
        // view that gives the list no room. A row below 4000 pixels would still have no holder,
        // and the lookup would then return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static void clickItem(RecyclerView rv, int pos) { item(rv, pos).performClick(); }

    static ShopServer.Request post(String path) {
        // Returns the first POST to the path, or null if there was none. Screens such as user/smrz
        // and setting also load from the same path, so only the method tells the submit apart.
        for (ShopServer.Request r : shop.requests(path)) if (r.method.equals("POST")) return r;
        return null;
    }

    /**
     * Registers itself on the default EventBus when built and records every UpdateEvent in arrival
     * order. off() must be called, or it stays on the bus and keeps collecting after the test.
     */
    public static class Bus {
        final List<UpdateEvent> got = new ArrayList<>();
        Bus() { EventBus.getDefault().register(this); }
        @Subscribe public void on(UpdateEvent e) { got.add(e); }
        void off() { EventBus.getDefault().unregister(this); }
    }

    // ---- personal verification ----

    @Test
    public void personVerificationUploadsBothSidesReadsTheCardAndSubmits() throws Exception {
        user(-2, 0);
        shop.put("/storeapi/my/idcard/check", "{\"name\":\"张三\",\"idno\":\"110101199001011234\"}");
        PersonIdentificationAct act = start(PersonIdentificationAct.class);
        assertNull("a fresh form loads nothing", shop.lastRequest("/storeapi/my/user/smrz"));
        // With nothing uploaded, the first check to fail is the front side.
        toast(act, R.id.rtvSubmit, "请上传人像面");
        pick(act, R.id.rllFront);
        waitUntil(() -> act.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
        // The loading dialog must close before the next submit, or the toast check could run while
        // the upload is still pending.
        settled();
        toast(act, R.id.rtvSubmit, "请上传国徽面");
        pick(act, R.id.rllReverse);
        // The reverse-side upload triggers the ID-card check, and its canned reply fills in the
        // name and number.
        waitUntil(() -> "张三".equals(text(act, R.id.tv_name)));
        ShopServer.Request check = shop.lastRequest("/storeapi/my/idcard/check");
        String front = check.field("idcard_front"), back = check.field("idcard_back");
        assertNotNull(shop.file(front));
        assertNotNull(shop.file(back));
        // Both sides are stored by the stub as separate files under different names.
        assertNotEquals(front, back);
        settled();
        // Registered just before submitting so the event posted on success is caught.
        Bus bus = new Bus();
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        bus.off();
        ShopServer.Request r = post("/storeapi/my/user/smrz");
        assertEquals(front, r.field("idcard_front"));
        assertEquals(back, r.field("idcard_back"));
        assertEquals("张三", r.field("name"));
        assertEquals("110101199001011234", r.field("idno"));
        next(act, SelectOpenShopTypeAct.class);
        // On success the screen moves on to the shop-type choice and posts an UpdateEvent with
        // openShop set.
        assertTrue(bus.got.get(0).openShop);
    }

    @Test
    public void rejectedPersonRecordShowsTheReasonAndChecksNameAndNumber() {
        user(-1, 0);
        shop.put("/storeapi/my/user/smrz", "{\"status\":-1,\"idcard_front\":\"f.png\",\"idcard_back\":\"b.png\","
                + "\"name\":\"张三\",\"idno\":\"1101\",\"refuse\":\"照片模糊\"}");
        PersonIdentificationAct act = start(PersonIdentificationAct.class);
        waitUntil(() -> "照片模糊".equals(text(act, R.id.tvRefuse)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rtvSubmit).getVisibility());
        // Clearing only the number gives the number toast; clearing the name too then gives the
        // name toast, so the name is checked before the number.
        type(act, R.id.tv_idcard_no, "");
        toast(act, R.id.rtvSubmit, "请输入18位身份证号码");
        type(act, R.id.tv_name, "");
        toast(act, R.id.rtvSubmit, "请输入姓名");
        assertNull(post("/storeapi/my/user/smrz"));
    }

    // ---- the shop type ----

    @Test
    public void shopTypePersonOpensAPersonalShopCompanyOpensVerification() {
        SelectOpenShopTypeAct a = start(SelectOpenShopTypeAct.class);
        click(a, R.id.rllPerson);
        // Choosing personal opens OpenShopAct with isOpenPerson true and closes the chooser;
        // choosing company opens CompanyAuthenticationAct.
        assertTrue(next(a, OpenShopAct.class).getBooleanExtra("isOpenPerson", false));
        assertTrue(a.isFinishing());
        SelectOpenShopTypeAct b = start(SelectOpenShopTypeAct.class);
        click(b, R.id.rllCompany);
        next(b, CompanyAuthenticationAct.class);
        assertTrue(b.isFinishing());
    }

    // ---- company verification ----

    @Test
    public void companyVerificationUploadsTheLicencePrefillsSubmitsAndOpensACompanyShop() throws Exception {
        user(-2, 0);
        // expires_in 1 shows on the term row as the one-year label asserted below.
        shop.put("/storeapi/my/yyzz/check", "{\"company_name\":\"某某公司\",\"legal_person\":\"李四\",\"credit_code\":\"9111\",\"expires_in\":1}");
        CompanyAuthenticationAct act = start(CompanyAuthenticationAct.class);
        assertNull(shop.lastRequest("/storeapi/my/company/smrz"));
        toast(act, R.id.rtvSubmit, "请上传营业执照");
        pick(act, R.id.rllFront);
        waitUntil(() -> "某某公司".equals(text(act, R.id.tevCompanyName)));
        assertEquals("一年", ((ItemView9) act.findViewById(R.id.IVTime)).tvRight.getText().toString());
        // The check request's image field names the uploaded licence file, which the submit must
        // reuse as business_license.
        String licence = shop.lastRequest("/storeapi/my/yyzz/check").field("image");
        assertNotNull(shop.file(licence));
        settled();
        // This reply to the submit has status 1, and after it the open-shop button shows while
        // submit hides.
        shop.put("/storeapi/my/company/smrz", "{\"status\":1,\"business_license\":\"" + licence + "\",\"company_name\":\"某某公司\"}");
        click(act, R.id.rtvSubmit);
        waitUntil(() -> act.findViewById(R.id.rtvOpenShop).getVisibility() == View.VISIBLE);
        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        ShopServer.Request r = post("/storeapi/my/company/smrz");
        assertEquals(licence, r.field("business_license"));
        assertEquals("某某公司", r.field("company_name"));
        assertEquals("李四", r.field("legal_person"));
        assertEquals("9111", r.field("credit_code"));
        assertEquals(View.GONE, act.findViewById(R.id.rtvSubmit).getVisibility());
        click(act, R.id.rtvOpenShop);
        Intent open = next(act, OpenShopAct.class);
        // No isOpenPerson extra means a company shop, which the started screen shows in its title.
        assertFalse(open.hasExtra("isOpenPerson"));
        assertTrue(act.isFinishing());
        assertEquals("企业店铺", ((TextView) start(OpenShopAct.class, open).findViewById(R.id.title_name)).getText().toString());
    }

    @Test
    public void rejectedCompanyRecordShowsTheReasonChecksTheFieldsAndPicksATermNotSent() {
        user(-1, 0);
        shop.put("/storeapi/my/company/smrz", "{\"status\":-1,\"business_license\":\"l.png\",\"company_name\":\"某某公司\","
                + "\"legal_person\":\"李四\",\"credit_code\":\"9111\",\"refuse\":\"执照过期\"}");
        CompanyAuthenticationAct act = start(CompanyAuthenticationAct.class);
        waitUntil(() -> "执照过期".equals(text(act, R.id.tvRefuse)));
        assertEquals(View.GONE, act.findViewById(R.id.rtvOpenShop).getVisibility());
        click(act, R.id.IVTime);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The term sheet's third row, at index 2, sets the ten-year label.
        clickItem(sheet.findViewById(R.id.recyclerView), 2);
        assertEquals("十年", ((ItemView9) act.findViewById(R.id.IVTime)).tvRight.getText().toString());
        // Fields are cleared one at a time, and each toast names the first failing field. That
        // traces the check order as company name, then legal person, then credit code.
        type(act, R.id.tevNo, "");
        toast(act, R.id.rtvSubmit, "企业信用代码");
        type(act, R.id.tevName, "");
        toast(act, R.id.rtvSubmit, "请输入法人代表");
        type(act, R.id.tevCompanyName, "");
        toast(act, R.id.rtvSubmit, "请输入企业全称");
        assertNull(post("/storeapi/my/company/smrz"));
    }

    // ---- opening the shop ----

    @Test
    public void personalShopOpensWithACroppedLogoAndAPickedPlaceAfterTheChecks() throws Exception {
        OpenShopAct act = start(OpenShopAct.class, new Intent(RuntimeEnvironment.getApplication(), OpenShopAct.class)
                .putExtra("isOpenPerson", true));
        // Each toast appears once every earlier field is filled, so the checks run in this order:
        // shop name, logo, contact, phone, place, then detailed address.
        toast(act, R.id.rtvSubmit, "请输入店铺名称");
        type(act, R.id.tevShopnName, "小店");
        toast(act, R.id.rtvSubmit, "请上传店铺logo图片");
        String picked = pick(act, R.id.ivLogo);
        Intent crop = next(act, ImageCropActivity.class);
        assertEquals(picked, crop.getStringExtra("path"));
        // The crop screen answers with code 1003 and a "filePath" extra; the logo is uploaded from
        // that path, not from the picked one.
        shadowOf(act).receiveResult(crop, 1003, new Intent().putExtra("filePath", CropTest.picture()));
        waitUntil(() -> shop.lastRequest("/storeapi/upload/image") != null);
        settled();
        toast(act, R.id.rtvSubmit, "请输入联系人");
        type(act, R.id.tevLinkMan, "王五");
        toast(act, R.id.rtvSubmit, "请输入手机号码");
        type(act, R.id.tevPhone, "13800000000");
        toast(act, R.id.rtvSubmit, "请选择定位地址");
        click(act, R.id.IVAddress);
        Intent map = next(act, MapPoiSearchAct.class);
        // The place picker answers with code 1000 and a MapBean. The submitted fields show its
        // first argument, 116.4, sent as fh_lng and its second, 39.9, sent as fh_lat.
        shadowOf(act).receiveResult(map, 1000, new Intent().putExtra("mapBean",
                new MapBean(116.4, 39.9, "北京市", "北京市", "天安门", "")));
        assertEquals("北京市", ((ItemView9) act.findViewById(R.id.IVAddress)).tvMiddle.getText().toString());
        toast(act, R.id.rtvSubmit, "请输入详细地址");
        type(act, R.id.TEVDetailAddress, "东长安街1号");
        Bus bus = new Bus();
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        bus.off();
        assertTrue(bus.got.get(0).openShop);
        ShopServer.Request r = post("/storeapi/my/shop/open/person");
        assertEquals("小店", r.field("shop_name"));
        assertNotNull(shop.file(r.field("logo")));
        assertEquals("王五", r.field("fh_name"));
        assertEquals("13800000000", r.field("fh_phone"));
        assertEquals("北京市", r.field("fh_province"));
        assertEquals("北京市", r.field("fh_city"));
        assertEquals("116.4", r.field("fh_lng"));
        assertEquals("39.9", r.field("fh_lat"));
        assertEquals("东长安街1号", r.field("fh_address"));
    }

    // ---- the place picker (MapPoiSearchAct) ----

    /** The platform geocoder, answering with the places a test sets. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Shared statics: each test sets found before the lookup, and thread records which thread
         * called the geocoder.
         */
        static List<Address> found = new ArrayList<>();
        static Thread thread;
        /**
         * Ignores the name and the limit and always answers with found.
         */
        @Implementation protected List<Address> getFromLocationName(String name, int max) {
            thread = Thread.currentThread();
            return found;
        }
    }

    @Test
    @Config(shadows = Geo.class)
    public void placePickerSearchesTheGeocoderAndReturnsTheTappedPlace() {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("浙江省");
        a.setLocality("杭州市");
        a.setSubLocality("西湖区");
        a.setFeatureName("断桥");
        a.setAddressLine(0, "北山街");
        a.setLatitude(30.26);
        a.setLongitude(120.15);
        Geo.found = List.of(a);
        MapPoiSearchAct act = start(MapPoiSearchAct.class);
        // Searching with an empty keyword only shows the toast.
        toast(act, R.id.rtvSearch, "请输入关键字");
        type(act, R.id.edtSearch, "断桥");
        click(act, R.id.rtvSearch);
        RecyclerView places = act.findViewById(R.id.recyclerView);
        waitUntil(() -> places.getAdapter().getItemCount() == 1);
        assertNotSame("the lookup waits on the network", Looper.getMainLooper().getThread(), Geo.thread);
        clickItem(places, 0);
        assertEquals(1000, shadowOf(act).getResultCode());
        MapBean bean = (MapBean) shadowOf(act).getResultIntent().getSerializableExtra("mapBean");
        assertEquals("浙江省", bean.province);
        assertEquals("杭州市", bean.city);
        assertEquals("北山街", bean.detailAddress);
        assertEquals(120.15, bean.longitude, 0);
        assertTrue(act.isFinishing());
    }
}
