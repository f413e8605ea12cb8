/*
 * Exercises the goods publish screens against the stubbed shop server by tapping controls and
 * answering each sub-screen with the result it would return. open() stubs the coupon, grade and
 * category endpoints, grants camera and storage, starts IssueGoodActNew and waits for its startup
 * requests. answer() pops the last started activity and feeds it back a result, so each click that
 * opens a sub-screen must be followed by exactly one answer(). Tests step through submits to check
 * validation toasts in order, then read the JSON body the server received to check every field
 * sent. The last two tests do the same on the older IssueGoodAct.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.video.VideoTest;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.activity.good.SearchTypeAct;
import com.dranobex.shop.activity.shop.IssueGoodAct;
import com.dranobex.shop.activity.shop.IssueGoodActNew;
import com.dranobex.shop.activity.shop.SetStepPriceAct;
import com.dranobex.shop.bean.order.LabberPriceBean;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.bean.shop.ProdultParameterBean;
import com.example.base.bean.StringListBean;
import com.dranobex.shop.view.ItemView10;
import com.dranobex.shop.view.ItemView9;
import com.dranobex.shop.view.TextEditViewView1;
import com.dranobex.shop.view.ItemView11;
import com.dranobex.shop.view.TextEditViewView7;
import com.example.base.activity.H5Act;
import com.example.base.bean.UpdateEvent;
import com.example.imageselect.activity.AlbumAct;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Publishing, editing and copying goods on IssueGoodActNew, with its sub-jobs and checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodTest extends AppTest {

    /**
     * Served by the coupons endpoint when open() runs, so a test must set it before opening the
     * screen.
     */
    private String coupons = "[]";

    private IssueGoodActNew open(Intent extras, String hownew) {
        // Every endpoint the screen loads at start is stubbed here, since a request the server
        // cannot answer would leave the screen half loaded.
        shop.put("/storeapi/goods/coupons/valid", "{\"list\":" + coupons + "}");
        shop.put("/storeapi/goods/hownew", hownew);
        shop.put("/storeapi/goods/cate/show", "[{\"cid\":5,\"cname\":\"轮椅类\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IssueGoodActNew act = start(IssueGoodActNew.class, extras.setClass(RuntimeEnvironment.getApplication(), IssueGoodActNew.class));
        // Both requests must have been seen before idle() lets their replies be applied to the
        // views.
        waitUntil(() -> shop.lastRequest("/storeapi/goods/cate/show") != null && shop.lastRequest("/storeapi/goods/hownew") != null);
        idle();
        return act;
    }

    private IssueGoodActNew open(boolean rent) {
        // Uses one grade, 全新 with value 100, so the degree row is filled without any choice.
        return open(new Intent().putExtra("isRent", rent), "[{\"name\":\"全新\",\"value\":100}]");
    }

    /** A small real picture file, as the album or camera gives. */
    static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A decodable 20 by 20 PNG is written, so code that reads the picture gets real image
            // data.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Answers the screen the activity started last with this result and returns the started intent. */
    static Intent answer(Activity act, int resultCode, Intent data) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // answered once and in start order.
        Intent started = shadowOf(act).getNextStartedActivity();
        // receiveResult delivers to onActivityResult with the request code the screen was started
        // with, paired with the given result code.
        shadowOf(act).receiveResult(started, resultCode, data);
        idle();
        return started;
    }

    static Intent album(String... paths) {
        // The album hands back its picks as a string list under "select_result".
        ArrayList<String> list = new ArrayList<>(List.of(paths));
        return new Intent().putStringArrayListExtra("select_result", list);
    }

    /** Album pick then crop, as the cover and spec image go; waits until the uploaded picture shows. */
    private void pickAndCrop(Activity act, View button, java.util.function.Supplier<View> shown) throws Exception {
        // Uploads are counted first so the wait below targets exactly one new image upload.
        int before = shop.requests("/storeapi/upload/image").size();
        idle();
        button.performClick();
        // The album is answered first with result 100; the screen then starts the cropper,
        // answered next with result 1003 and the cropped path.
        assertEquals(AlbumAct.class.getName(), answer(act, 100, album(picture("a.png"))).getComponent().getClassName());
        Intent crop = answer(act, 1003, new Intent().putExtra("filePath", picture("crop.png")));
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        waitUntil(() -> shop.requests("/storeapi/upload/image").size() == before + 1);
        // tvRight is hidden once an uploaded picture is shown in that row.
        waitUntil(() -> ((ItemView11) shown.get()).tvRight.getVisibility() == View.GONE);
    }

    /** A row of the bottom sheet shown last. */
    private static View sheetItem(int pos) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Dialog lists are not laid out in the test, so it is measured and laid out by hand at 480
        // by 800 to create view holders.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View spec(Activity act) { return GoodManagerTest.row(act); }

    private static void type(View parent, int id, String text) {
        ((TextEditViewView7) parent.findViewById(id)).etContent.setText(text);
    }

    private static ArrayList<ProdultParameterBean> params() {
        ProdultParameterBean p = new ProdultParameterBean();
        p.name = "材质";
        p.value = "铝";
        return new ArrayList<>(List.of(p));
    }

    private static void click(Activity act, int id) {
        // Pending UI work is run first so the click lands on a settled screen.
        idle();
        act.findViewById(id).performClick();
    }

    private void submit(Activity act, String expectedToast) {
        click(act, R.id.rtvSubmit);
        // Only the latest toast is compared, so each call checks the first failing validation at
        // that point.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishRentalWithCoverSpecPictureCategoryFreightAndParameters() throws Exception {
        // One coupon with id 3, which the submitted body must list in coupon_ids.
        coupons = "[{\"id\":3,\"title\":\"满100减10\"}]";
        IssueGoodActNew act = open(new Intent(), "[{\"name\":\"全新\",\"value\":100}]");
        click(act, R.id.ITDiscount);
        // The coupon picker is a popup window, not a dialog, so it is found through the latest
        // popup.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.ivSelect).performClick();
        sheet.findViewById(R.id.tvOK).performClick();
        // With a single grade in the hownew reply, 全新 is already chosen without opening the sheet.
        assertEquals("全新", ((ItemView10) act.findViewById(R.id.ITDegree)).tvRight.getText().toString());
        type(act.getWindow().getDecorView(), R.id.tevGoodName, "轮椅");
        pickAndCrop(act, act.findViewById(R.id.ITcover), () -> act.findViewById(R.id.ITcover));
        click(act, R.id.IVPictureText);
        answer(act, 99, new Intent().putStringArrayListExtra("picTextList", new ArrayList<>(List.of("p/1.png"))));
        click(act, R.id.IVGoodType);
        answer(act, 108, new Intent().putExtra("seleceGoodType", "家具家居/电话/一体机"));
        click(act, R.id.ITKeyWord);
        answer(act, 101, new Intent().putExtra("keyWord", new ArrayList<>(List.of(new StringListBean("出租")))));
        click(act, R.id.IVslideshow);
        answer(act, 1006, new Intent().putStringArrayListExtra("slideShow", new ArrayList<>(List.of("b1.png", "b2.png"))));
        click(act, R.id.ITParameter);
        answer(act, 103, new Intent().putExtra("prodult", params()));
        click(act, R.id.IVShopType);
        // The row at position 1 picks the cid 5 category, later sent as shop_cid 5.
        sheetItem(1).performClick();
        // rb3 is the fixed-fee option, sent as post_type 1 with the typed fee 8.
        click(act, R.id.rb3);
        type(act.getWindow().getDecorView(), R.id.tevFreightFee, "8");
        type(spec(act), R.id.TEVname, "标准");
        pickAndCrop(act, spec(act).findViewById(R.id.IVspec), () -> spec(act).findViewById(R.id.IVspec));
        type(spec(act), R.id.tevPledge, "300");
        type(spec(act), R.id.tevRent, "9");
        // A null reply with message 发布成功, which the screen shows as its toast after a successful
        // publish.
        shop.put("/storeapi/goods/store/1", null).msg("发布成功");
        // Lets pending input settle before submitting.
        idle();
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject body = shop.lastRequest("/storeapi/goods/store/1").json;
        assertEquals("轮椅", body.get("title").getAsString());
        // Both the cover and the spec picture are sent as the paths returned by the image upload,
        // which begin with upload/.
        assertTrue(body.get("cover").getAsString().startsWith("upload/"));
        assertEquals("[\"b1.png\",\"b2.png\"]", body.get("images").toString());
        assertEquals("p/1.png", body.getAsJsonArray("content").get(0).getAsJsonObject().get("image").getAsString());
        assertEquals(5, body.get("shop_cid").getAsInt());
        assertEquals("[\"出租\"]", body.get("keywords").toString());
        assertEquals("[3]", body.get("coupon_ids").toString());
        assertEquals(1, body.get("post_type").getAsInt());
        assertEquals("8", body.get("post_fee").getAsString());
        assertEquals(100, body.get("how_new").getAsInt());
        assertEquals("铝", body.getAsJsonArray("goods_params").get(0).getAsJsonObject().get("value").getAsString());
        JsonObject attr = body.getAsJsonArray("goods_attrs").get(0).getAsJsonObject();
        assertEquals("标准", attr.get("attr_name").getAsString());
        assertTrue(attr.get("cover").getAsString().startsWith("upload/"));
        assertEquals("300", attr.get("deposit").getAsString());
        assertEquals("9", attr.get("price").getAsString());
        // A plain daily rent gives price_type 1; the tiered case in clientChecksInOrder gives 2.
        assertEquals(1, attr.get("price_type").getAsInt());
    }

    @Test
    public void switchingToTheSaleTabPublishesASaleItemThatNeedsAPrice() throws Exception {
        IssueGoodActNew act = open(true);
        View tabs = act.findViewById(R.id.magicIndicator); // indicator > navigator > scroll > frame > titles
        // Descends four first children to reach the titles container, whose child 1 is the sale
        // tab.
        for (int i = 0; i < 4; i++) tabs = ((android.view.ViewGroup) tabs).getChildAt(0);
        ((android.view.ViewGroup) tabs).getChildAt(1).performClick();
        // The sale tab hides the degree row.
        assertEquals(View.GONE, act.findViewById(R.id.ITDegree).getVisibility());
        type(act.getWindow().getDecorView(), R.id.tevGoodName, "拐杖");
        pickAndCrop(act, act.findViewById(R.id.ITcover), () -> act.findViewById(R.id.ITcover));
        click(act, R.id.IVPictureText);
        answer(act, 99, new Intent().putStringArrayListExtra("picTextList", new ArrayList<>(List.of("p/1.png"))));
        click(act, R.id.ITParameter);
        answer(act, 103, new Intent().putExtra("prodult", params()));
        click(act, R.id.IVGoodType);
        answer(act, 108, new Intent().putExtra("seleceGoodType", "家具家居/电话/一体机"));
        type(spec(act), R.id.TEVname, "大号");
        pickAndCrop(act, spec(act).findViewById(R.id.IVspec), () -> spec(act).findViewById(R.id.IVspec));
        // Sale specs have no deposit field.
        assertEquals(View.GONE, spec(act).findViewById(R.id.tevPledge).getVisibility());
        // With no price typed, submit stops on the price check for the spec named 大号.
        submit(act, "请填写大号的价格");
        type(spec(act), R.id.tevPrice, "50");
        idle();
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        // A sale is sent to store/3, while rentals go to store/1.
        JsonObject attr = shop.lastRequest("/storeapi/goods/store/3").json.getAsJsonArray("goods_attrs").get(0).getAsJsonObject();
        assertEquals("50", attr.get("price").getAsString());
    }

    @Test
    public void clientChecksInOrder() throws Exception {
        // Two grades, so sheet row 1 picks 九成新.
        IssueGoodActNew act = open(new Intent(), "[{\"name\":\"全新\",\"value\":100},{\"name\":\"九成新\",\"value\":90}]");
        click(act, R.id.ITDiscount);
        // With an empty coupon list the picker refuses to open and shows a toast.
        assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast());
        // Each submit below fixes only the field the previous toast asked for, so the toasts must
        // come in exactly this order.
        submit(act, "请填写标题");
        type(act.getWindow().getDecorView(), R.id.tevGoodName, "轮椅");
        submit(act, "请上传商品封面");
        pickAndCrop(act, act.findViewById(R.id.ITcover), () -> act.findViewById(R.id.ITcover));
        submit(act, "请填写图文详情");
        click(act, R.id.IVPictureText);
        answer(act, 99, new Intent().putStringArrayListExtra("picTextList", new ArrayList<>(List.of("p/1.png"))));
        submit(act, "请选择物品所属分类");
        click(act, R.id.IVGoodType);
        answer(act, 108, new Intent().putExtra("seleceGoodType", "家具家居/电话/一体机"));
        click(act, R.id.rb3);
        // rb3 demands a fee while rb4 demands a freight template, so switching options moves the
        // check.
        submit(act, "请输入运费");
        click(act, R.id.rb4);
        submit(act, "请选择运费模板");
        click(act, R.id.ITFreightModel);
        FreightModelBean freight = new FreightModelBean();
        freight.id = 6;
        freight.title = "江浙";
        // Freight template id 6, which the submitted body later carries as postage_id 6.
        answer(act, 102, new Intent().putExtra("freight", freight));
        submit(act, "请填写产品参数");
        click(act, R.id.ITParameter);
        answer(act, 103, new Intent().putExtra("prodult", params()));
        click(act, R.id.ITDegree);
        sheetItem(1).performClick();
        assertEquals("九成新", ((ItemView10) act.findViewById(R.id.ITDegree)).tvRight.getText().toString());
        submit(act, "请填写规格名称");
        type(spec(act), R.id.TEVname, "标准");
        submit(act, "请上传标准的图片");
        pickAndCrop(act, spec(act).findViewById(R.id.IVspec), () -> spec(act).findViewById(R.id.IVspec));
        submit(act, "请填写标准的押金");
        type(spec(act), R.id.tevPledge, "300");
        submit(act, "请填写标准的日租金");
        // No publish request has been sent while any check fails.
        assertTrue(shop.requests("/storeapi/goods/store/1").isEmpty());
        // 阶梯价 instead of a daily rent: the tiers from SetStepPriceAct make the spec price_type 2
        idle();
        // tv2 opens SetStepPriceAct in place of typing a daily rent.
        spec(act).findViewById(R.id.tv2).performClick();
        // Two tiers; the price of the second, 7, is checked below as step_price[1].price.
        ArrayList<LabberPriceBean> tiers = new ArrayList<>(List.of(new LabberPriceBean("1", "3", "9"), new LabberPriceBean("", "4", "7")));
        // SetStepPriceAct's result code 100 hands back the tiers under "data".
        assertEquals(SetStepPriceAct.class.getName(), answer(act, 100, new Intent().putExtra("data", tiers)).getComponent().getClassName());
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        JsonObject attr = shop.lastRequest("/storeapi/goods/store/1").json.getAsJsonArray("goods_attrs").get(0).getAsJsonObject();
        assertEquals(2, attr.get("price_type").getAsInt());
        assertEquals("7", attr.getAsJsonArray("step_price").get(1).getAsJsonObject().get("price").getAsString());
        // postage_id is read with field() rather than taken from the JSON body.
        assertEquals("6", shop.lastRequest("/storeapi/goods/store/1").field("postage_id"));
    }

    public static class Refresh {
        /**
         * Counts only events with isRefreshData set, one per successful save.
         */
        int n;
        @Subscribe public void on(UpdateEvent e) { if (e.isRefreshData) n++; }
    }

    /**
     * A stored rental with coupon 3, how_new 90, zhima_status 0, two step-price tiers, freight
     * template 6 and a video, used for both edit and copy.
     */
    private static final String SHOW = "{\"zhima\":1,\"coupons\":[{\"id\":3,\"title\":\"满100减10\"}],\"goods\":{\"title\":\"轮椅\","
            + "\"cover\":\"c.png\",\"cid\":2,\"cname\":\"家具\",\"shop_cid\":0,\"how_new\":90,\"zhima_status\":0,"
            + "\"params\":[{\"name\":\"材质\",\"value\":\"铝\"}],\"attrs\":[{\"attr_name\":\"标准\",\"cover\":\"s.png\","
            + "\"deposit\":\"300\",\"price_type\":2,\"step_price\":[{\"day_step\":\"3\",\"price\":\"9\"},{\"day_step\":\"3\",\"price\":\"7\"}]}],"
            + "\"detail\":{\"video_url\":\"v.mp4\",\"video_cover\":\"v.png\",\"content\":[{\"image\":\"p/1.png\"}],"
            + "\"keywords\":[\"出租\"],\"post_type\":2,\"postage_id\":6,\"postage\":{\"title\":\"江浙\"},\"coupon_ids\":[3],\"images\":[\"b.png\"]}}}";

    @Test
    public void editLoadsTheGoodsAndSavesToUpdateWhileCopySavesToStore() {
        Refresh bus = new Refresh();
        EventBus.getDefault().register(bus);
        try {
            shop.put("/storeapi/goods/show/15", SHOW);
            // The first pass edits the goods, the second copies it.
            for (boolean copy : new boolean[]{false, true}) {
                // An empty grade list means the degree text can only come from the loaded how_new.
                IssueGoodActNew act = open(new Intent().putExtra("isEdit", true).putExtra("isCopy", copy).putExtra("id", 15), "[]");
                // The coupon text appears once the goods reply has been applied, so the checks
                // below read loaded data.
                waitUntil(() -> "满100减10, ".equals(((com.example.base.view.ItemView) act.findViewById(R.id.ITDiscount)).tvRight.getText().toString()));
                assertEquals(copy ? "发布商品" : "编辑商品", ((TextView) act.findViewById(R.id.title_name)).getText().toString());
                // The loaded how_new 90 is shown as 90新.
                assertEquals("90新", ((ItemView10) act.findViewById(R.id.ITDegree)).tvRight.getText().toString());
                ((RadioButton) act.findViewById(R.id.rbDF1)).setChecked(true);
                click(act, R.id.rtvSubmit);
                waitUntil(act::isFinishing);
                // Editing saves to update/1 and copying to store/1; both keep id 15 and the loaded
                // fields.
                JsonObject body = shop.lastRequest(copy ? "/storeapi/goods/store/1" : "/storeapi/goods/update/1").json;
                assertEquals(15, body.get("id").getAsInt());
                assertEquals("6", body.get("postage_id").getAsString());
                assertEquals(1, body.get("zhima_status").getAsInt());
                assertEquals("[\"出租\"]", body.get("keywords").toString());
        assertEquals("[3]", body.get("coupon_ids").toString());
                assertEquals("[3]", body.get("coupon_ids").toString());
                assertEquals("[\"b.png\"]", body.get("images").toString());
                assertEquals("v.mp4", body.get("video_url").getAsString());
                assertEquals(2, body.getAsJsonArray("goods_attrs").get(0).getAsJsonObject().get("price_type").getAsInt());
            }
            // Each of the two saves posted one refresh event.
            assertEquals(2, bus.n);
        } finally {
            // The subscriber is unregistered even on failure so later tests do not count into it.
            EventBus.getDefault().unregister(bus);
        }
    }

    @Test
    public void videoFromAlbumIsCompressedAndUploadedAndRecordingUsesTheCamera() throws Exception {
        IssueGoodActNew act = open(true);
        click(act, R.id.ITvideo);
        // rtvLocal picks a video from the album, rtvRecord records one.
        ShadowDialog.getLatestDialog().findViewById(R.id.rtvLocal).performClick();
        Intent picker = answer(act, 100, album(picture("v.mp4")));
        // The album is asked to show videos.
        assertTrue(picker.getBooleanExtra("show_video", false));
        waitUntil(() -> shop.lastRequest("/storeapi/upload/video") != null);
        ItemView11 video = act.findViewById(R.id.ITvideo);
        // The row image is shown once the uploaded video is in place.
        waitUntil(() -> video.iv.getVisibility() == View.VISIBLE);
        idle();
        click(act, R.id.ITvideo);
        ShadowDialog.getLatestDialog().findViewById(R.id.rtvRecord).performClick();
        // Uploads are counted so the recorded clip must add exactly one more.
        int uploads = shop.requests("/storeapi/upload/video").size();
        // The recording is started as a video capture, and its returned uri goes through the same
        // upload.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(act, Activity.RESULT_OK, new Intent().setData(VideoTest.recorded())).getAction());
        waitUntil(() -> shop.requests("/storeapi/upload/video").size() == uploads + 1);
        click(act, R.id.rtvAgreement);
        Intent rules = shadowOf(act).getNextStartedActivity();
        assertEquals(H5Act.class.getName(), rules.getComponent().getClassName());
        // The agreement link opens the web page whose url ends with /apph5/single/spfbxz.
        assertTrue(rules.getStringExtra("web_url").endsWith("/apph5/single/spfbxz"));
    }

    @Test
    public void oldPublishScreenChecksTitleAndCoverAndTakesTheCategoryFromSearchTypeAct() {
        shop.put("/storeapi/goods/coupons/valid", "{\"list\":[]}");
        shop.put("/storeapi/goods/hownew", "[]");
        shop.put("/storeapi/goods/cate/show", "[]");
        IssueGoodAct act = start(IssueGoodAct.class);
        submit(act, "请填写标题");
        ((TextEditViewView1) act.findViewById(R.id.tevGoodTitle)).etContent.setText("轮椅");
        submit(act, "请上传商品封面");
        click(act, R.id.IVGoodType);
        // SearchTypeAct returns cid, the category path and zhima; zhima 1 makes the deposit-free
        // row visible.
        Intent search = answer(act, 108, new Intent().putExtra("cid", 31).putExtra("search", "家具/床").putExtra("zhima", 1));
        assertEquals(SearchTypeAct.class.getName(), search.getComponent().getClassName());
        assertEquals("家具/床", ((ItemView9) act.findViewById(R.id.IVGoodType)).tvMiddle.getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.llDepositFree).getVisibility());
    }

    @Test
    public void oldPublishScreenPublishesARentalWithCoverCategorySpecAndParameters() throws Exception {
        shop.put("/storeapi/goods/coupons/valid", "{\"list\":[]}");
        shop.put("/storeapi/goods/hownew", "[{\"name\":\"全新\",\"value\":100}]");
        shop.put("/storeapi/goods/cate/show", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        IssueGoodAct act = start(IssueGoodAct.class);
        waitUntil(() -> shop.lastRequest("/storeapi/goods/hownew") != null);
        ((TextEditViewView1) act.findViewById(R.id.tevGoodTitle)).etContent.setText("轮椅");
        // The expected upload count equals n, as each pass adds exactly one upload.
        for (int n = 1; n <= 2; n++) { // the cover, then the spec picture: album, crop, upload
            View pick = n == 1 ? act.findViewById(R.id.ivGoodTitle) : spec(act).findViewById(R.id.ivTitle);
            idle();
            pick.performClick();
            assertEquals(AlbumAct.class.getName(), answer(act, 100, album(picture("a.png"))).getComponent().getClassName());
            assertEquals(ImageCropActivity.class.getName(), answer(act, 1003, new Intent().putExtra("filePath", picture("crop.png"))).getComponent().getClassName());
            int count = n;
            // The loading dialog must be gone as well, so the next pick starts on an idle screen.
            waitUntil(() -> shop.requests("/storeapi/upload/image").size() == count && !ShadowDialog.getLatestDialog().isShowing());
        }
        click(act, R.id.IVPictureText);
        answer(act, 99, new Intent().putStringArrayListExtra("picTextList", new ArrayList<>(List.of("p/1.png"))));
        click(act, R.id.IVGoodType);
        // zhima 0 here, unlike the previous test.
        answer(act, 108, new Intent().putExtra("cid", 31).putExtra("search", "家具/床").putExtra("zhima", 0));
        click(act, R.id.ITParameter);
        answer(act, 103, new Intent().putExtra("prodult", params()));
        View row = spec(act);
        ((TextEditViewView1) row.findViewById(R.id.TEVname)).etContent.setText("标准");
        ((TextEditViewView1) row.findViewById(R.id.tevPledge)).etContent.setText("300");
        ((TextEditViewView1) row.findViewById(R.id.tevRent)).etContent.setText("9");
        shop.put("/storeapi/goods/store/1", null).msg("发布成功");
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject body = shop.lastRequest("/storeapi/goods/store/1").json;
        assertEquals("轮椅", body.get("title").getAsString());
        assertTrue(body.get("cover").getAsString().startsWith("upload/"));
        // The older screen sends the category as cid, where the newer one sends shop_cid.
        assertEquals(31, body.get("cid").getAsInt());
        assertEquals(100, body.get("how_new").getAsInt());
        assertEquals("p/1.png", body.getAsJsonArray("content").get(0).getAsJsonObject().get("image").getAsString());
        assertEquals("铝", body.getAsJsonArray("goods_params").get(0).getAsJsonObject().get("value").getAsString());
        JsonObject attr = body.getAsJsonArray("goods_attrs").get(0).getAsJsonObject();
        assertEquals("标准", attr.get("attr_name").getAsString());
        assertTrue(attr.get("cover").getAsString().startsWith("upload/"));
        assertEquals("300", attr.get("deposit").getAsString());
        assertEquals("9", attr.get("price").getAsString());
    }
}
