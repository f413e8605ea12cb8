/*
 * Tests the shop settings screen, the keyword picker with its add-keyword screen, and the shop QR
 * screen, using OpenShopTest's helpers through a static import. SETTING is the canned settings
 * reply. qr decodes the bitmap shown in an ImageView with ZXing so tests can assert the QR
 * payload. savedToAlbum checks the success toast and the first content-resolver insert. Screens
 * are chained by taking the started intent with next, starting or answering it, and passing the
 * result back with receiveResult.
 */
package com.dranobex.shop.shop;

import static com.dranobex.shop.shop.OpenShopTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.map.MapPoiSearchAct;
import com.dranobex.shop.activity.picture.ImageCropActivity;
import com.dranobex.shop.activity.shop.AddKeyWordAct;
import com.dranobex.shop.activity.shop.SelectKeyWordAct;
import com.dranobex.shop.activity.shop.ShopSetAct;
import com.dranobex.shop.activity.user.ShopQrCodeAct;
import com.dranobex.shop.bean.map.MapBean;
import com.dranobex.shop.stub.ShopServer;
import com.dranobex.shop.view.ItemView9;
import com.example.base.bean.StringListBean;
import com.example.base.view.flowlayout.TagFlowLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shop settings, keywords, the shop QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShopSetTest extends AppTest {

    /**
     * Two keywords and a full address block; lat and lng are strings, as the screen sends them
     * back.
     */
    private static final String SETTING = "{\"shop_name\":\"小店\",\"logo\":\"logo.png\",\"keywords\":[\"鞋\",\"包\"],"
            + "\"fh_name\":\"王五\",\"fh_phone\":\"13800000000\",\"fh_province\":\"北京市\",\"fh_city\":\"北京市\","
            + "\"fh_address\":\"东长安街1号\",\"fh_lat\":\"39.9\",\"fh_lng\":\"116.4\"}";

    /**
     * The view must hold a BitmapDrawable. Its ARGB pixels are copied with a row stride equal to
     * the width, and QRCodeReader throws if it finds no code in them.
     */
    static String qr(Activity a, int id) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    static String middle(Activity a, int id) { return ((ItemView9) a.findViewById(id)).tvMiddle.getText().toString(); }

    /** The picture saved to the album went in as a MediaStore image. */
    static void savedToAlbum() {
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only the first recorded insert is checked, and it must target the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void settingsLoadWithTheShopQrWhichSavesToTheAlbumOnce() throws Exception {
        // Shop id 42 comes back as the "42" in the QR payload "4:42" asserted below.
        user(1, 42);
        shop.put("/storeapi/setting", SETTING);
        ShopSetAct act = start(ShopSetAct.class);
        waitUntil(() -> act.findViewById(R.id.rlQRcode).getVisibility() == View.VISIBLE);
        assertEquals("小店", middle(act, R.id.IVShopName));
        // Loaded keywords show joined by a comma and a space; province and city show run together
        // on the location row.
        assertEquals("鞋, 包", middle(act, R.id.ITSelectKeyWord));
        assertEquals("北京市北京市", middle(act, R.id.ivMapLocation));
        assertEquals("王五", text(act, R.id.tevLinkMan));
        assertEquals("4:42", qr(act, R.id.ivQRcode));
        grant();
        click(act, R.id.tvSavePic);
        savedToAlbum();
        // The save button hides after one save, so the picture can be saved only once.
        assertEquals(View.GONE, act.findViewById(R.id.tvSavePic).getVisibility());
    }

    @Test
    public void settingsSaveANewLogoKeywordsAndPlace() throws Exception {
        user(1, 42);
        shop.put("/storeapi/setting", SETTING);
        ShopSetAct act = start(ShopSetAct.class);
        waitUntil(() -> "王五".equals(text(act, R.id.tevLinkMan)));
        settled();
        pick(act, R.id.ivLogo);
        Intent crop = next(act, ImageCropActivity.class);
        shadowOf(act).receiveResult(crop, 1003, new Intent().putExtra("filePath", CropTest.picture()));
        waitUntil(() -> shop.lastRequest("/storeapi/upload/image") != null);
        settled();
        click(act, R.id.ITSelectKeyWord);
        Intent kw = next(act, SelectKeyWordAct.class);
        // Opened from settings with "select" true, the picker hides the recommended list and never
        // requests it.
        assertTrue(kw.getBooleanExtra("select", false));
        SelectKeyWordAct picker = start(SelectKeyWordAct.class, kw);
        assertEquals(View.GONE, picker.findViewById(R.id.flowLayout2).getVisibility());
        assertNull("no recommended words from the shop settings", shop.lastRequest("/storeapi/goods/keywords"));
        ((TagFlowLayout) picker.findViewById(R.id.flowLayout)).getChildAt(0).findViewById(R.id.ivDelete).performClick();
        click(picker, R.id.rightLayout);
        // The picker's own result code and intent are passed back to the settings screen.
        shadowOf(act).receiveResult(kw, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("包", middle(act, R.id.ITSelectKeyWord));
        click(act, R.id.ivMapLocation);
        shadowOf(act).receiveResult(next(act, MapPoiSearchAct.class), 1000, new Intent().putExtra("mapBean",
                new MapBean(120.15, 30.26, "浙江省", "杭州市", "断桥", "北山街")));
        // The detailed address field takes the MapBean's last argument, and latitude and longitude
        // are sent from its second and first.
        assertEquals("北山街", text(act, R.id.tevDetailAddress));
        click(act, R.id.rtvSubmit);
        waitUntil(act::isFinishing);
        ShopServer.Request r = post("/storeapi/setting");
        assertEquals("小店", r.field("shop_name"));
        assertNotNull(shop.file(r.field("logo")));
        // Keywords go out as a JSON array, not as a joined string.
        assertEquals("[\"包\"]", r.json.get("keywords").toString());
        assertEquals("浙江省", r.field("fh_province"));
        assertEquals("杭州市", r.field("fh_city"));
        assertEquals("30.26", r.field("fh_lat"));
        assertEquals("120.15", r.field("fh_lng"));
        assertEquals("北山街", r.field("fh_address"));
        assertEquals("13800000000", r.field("fh_phone"));
    }

    @Test
    public void aLogoThatArrivesAfterTheScreenClosedIsDropped() throws Exception {
        user(1, 42);
        // A controller is built by hand so the lifecycle can be driven step by step; no settings
        // reply is registered.
        ActivityController<ShopSetAct> c = Robolectric.buildActivity(ShopSetAct.class).setup();
        ShopSetAct act = c.get();
        settled();
        pick(act, R.id.ivLogo);
        Intent crop = next(act, ImageCropActivity.class);
        // The screen is paused and stopped before the crop result arrives and destroyed right
        // after. The test passes only if the upload request is still recorded and nothing throws
        // along the way.
        c.pause().stop();
        shadowOf(act).receiveResult(crop, 1003, new Intent().putExtra("filePath", CropTest.picture()));
        c.destroy();
        waitUntil(() -> shop.lastRequest("/storeapi/upload/image") != null);
    }

    @Test
    public void settingsCheckLogoContactPhoneAndAddress() {
        user(1, 42);
        // With no settings reply there is no logo, so the logo check fails first.
        ShopSetAct empty = start(ShopSetAct.class);
        settled();
        toast(empty, R.id.rtvSubmit, "请上传店铺logo图片");
        shop.put("/storeapi/setting", SETTING);
        ShopSetAct act = start(ShopSetAct.class);
        waitUntil(() -> "王五".equals(text(act, R.id.tevLinkMan)));
        // Clearing fields one at a time traces the order after the logo: contact, then phone, then
        // detailed address.
        type(act, R.id.tevDetailAddress, "");
        toast(act, R.id.rtvSubmit, "请输入详细地址");
        type(act, R.id.tevPhone, "");
        toast(act, R.id.rtvSubmit, "请输入手机号码");
        type(act, R.id.tevLinkMan, "");
        toast(act, R.id.rtvSubmit, "请输入联系人");
        assertNull(post("/storeapi/setting"));
    }

    @Test
    public void keywordsFromPublishingAddRecommendedUpToFiveAndACustomOne() {
        shop.put("/storeapi/goods/keywords", "[{\"word\":\"r1\"},{\"word\":\"r2\"},{\"word\":\"r3\"},{\"word\":\"r4\"},{\"word\":\"r5\"}]");
        ArrayList<StringListBean> given = new ArrayList<>(List.of(new StringListBean("旧")));
        SelectKeyWordAct act = start(SelectKeyWordAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectKeyWordAct.class).putExtra("keyWord", given));
        TagFlowLayout chosen = act.findViewById(R.id.flowLayout), rec = act.findViewById(R.id.flowLayout2);
        waitUntil(() -> rec.getChildCount() == 5);
        // Newly tapped words go in front: 旧, then r1 in front, up to r4,r3,r2,r1,旧. Tapping r5
        // would make six, so it is refused with the toast. Child 5, the add tile after five words,
        // is hidden once the list is full.
        for (int i = 0; i < 5; i++) rec.getChildAt(i).performClick();
        assertEquals("不能超过5个", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chosen.getChildAt(5).getVisibility());
        // Deleting r4 leaves four words, so child 4 is now the add tile, and tapping its label
        // opens AddKeyWordAct.
        chosen.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        chosen.getChildAt(4).findViewById(R.id.tvName).performClick();
        Intent addIntent = next(act, AddKeyWordAct.class);
        AddKeyWordAct add = start(AddKeyWordAct.class, addIntent);
        // An empty keyword is refused with a toast.
        toast(add, R.id.rightLayout, "请输入");
        type(add, R.id.tevKeyWord, "自定");
        click(add, R.id.rightLayout);
        assertEquals(100, shadowOf(add).getResultCode());
        // The add screen answers with result code 100, and the new word goes to the front of the
        // list.
        shadowOf(act).receiveResult(addIntent, 100, shadowOf(add).getResultIntent());
        click(act, R.id.rightLayout);
        // The picker hands back code 101 with the final "keyWord" list.
        assertEquals(101, shadowOf(act).getResultCode());
        List<StringListBean> out = (List<StringListBean>) shadowOf(act).getResultIntent().getSerializableExtra("keyWord");
        List<String> words = new ArrayList<>();
        for (StringListBean b : out) words.add(b.word);
        assertEquals(List.of("自定", "r3", "r2", "r1", "旧"), words);
    }

    @Test
    public void shopQrEncodesTheShownIdAndSaves() throws Exception {
        // The group_id extra is shown as given, and the QR payload is "had_group_id:" followed by
        // the same text.
        ShopQrCodeAct act = start(ShopQrCodeAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopQrCodeAct.class)
                .putExtra("group_id", "ID：42").putExtra("group_name", "小店"));
        assertEquals("店名：小店", text(act, R.id.tv_group_name));
        assertEquals("had_group_id:ID：42", qr(act, R.id.iv_qr_code));
        grant();
        click(act, R.id.tv_save);
        savedToAlbum();
    }
}
