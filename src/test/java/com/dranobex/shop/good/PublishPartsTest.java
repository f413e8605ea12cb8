/*
 * Drives the publishing sub-screens under Robolectric, one test per screen. Each test starts an
 * activity with its extras, enters or picks input, then taps the title's right button or a submit
 * view. It then checks the toast, the result code and the result extras. Picture screens answer
 * the picker request with album and picture from PublishGoodTest, and the tests count the upload
 * requests the shop server recorded. The row helper forces a RecyclerView layout so list rows can
 * be reached; confirm runs pending UI work before tapping.
 */
package com.dranobex.shop.good;

import static com.dranobex.shop.good.PublishGoodTest.album;
import static com.dranobex.shop.good.PublishGoodTest.answer;
import static com.dranobex.shop.good.PublishGoodTest.picture;
import static org.junit.Assert.assertEquals;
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
import com.dranobex.shop.activity.good.GoodParameterAct;
import com.dranobex.shop.activity.good.PictureTextDetailAct;
import com.dranobex.shop.activity.shop.GoodSelectTypeAct;
import com.dranobex.shop.activity.shop.SetStepPriceAct;
import com.dranobex.shop.activity.shop.SlideShowAct;
import com.dranobex.shop.bean.order.LabberPriceBean;
import com.dranobex.shop.bean.shop.ProdultParameterBean;
import com.dranobex.shop.view.TextEditViewView;
import com.example.imageselect.util.ImageSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sub-screens of publishing: banners, picture-text, parameters, tiered rent, platform category. */
@RunWith(RobolectricTestRunner.class)
public class PublishPartsTest extends AppTest {

    /**
     * Runs before each test and grants camera and storage permission to the application, so
     * screens that check these at runtime find them already granted.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * setClass fills in the component on the caller's intent and returns that same intent, so
     * callers only build the extras.
     */
    private <A extends Activity> A open(Class<A> cls, Intent extras) {
        return start(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * A RecyclerView under Robolectric has no real size until it is measured. Measuring it at
     * exactly 480x4000 and laying it out binds the rows. Without this,
     * findViewHolderForAdapterPosition returns null for pos, and the itemView access below throws
     * NullPointerException.
     */
    private static View row(Activity act, int id, int pos) {
        RecyclerView rv = act.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * idle runs queued UI work before the tap, so the click sees the latest input. A null toast
     * skips the toast check; the latest toast from an earlier step is then left unchecked.
     */
    private static void confirm(Activity act, String toast) {
        idle();
        act.findViewById(R.id.rightLayout).performClick();
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersUploadEachPickedPictureInOrderDeleteAndReturn1006() throws Exception {
        // Starts with one existing banner. The add tile sits at adapter position 1, after that
        // banner, and the picker must be asked for at most 3 pictures.
        SlideShowAct act = open(SlideShowAct.class, new Intent().putStringArrayListExtra("slideShow", new ArrayList<>(List.of("b.png"))));
        row(act, R.id.recyclerView, 1).findViewById(R.id.rflAdd).performClick();
        Intent picker = answer(act, 100, album(picture("1.png"), picture("2.png")));
        assertEquals(3, picker.getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0));
        // The two picked pictures upload in the background. The test waits for urlList to reach
        // four entries, then deletes position 0, the banner passed in.
        waitUntil(() -> act.urlList.size() == 4);
        row(act, R.id.recyclerView, 0).findViewById(R.id.ivDelete).performClick();
        confirm(act, null);
        ArrayList<String> back = shadowOf(act).getResultIntent().getStringArrayListExtra("slideShow");
        // Tapping confirm finishes with result code 1006 and returns only the two uploaded URLs,
        // because the starting banner was deleted.
        assertEquals(1006, shadowOf(act).getResultCode());
        assertEquals(2, back.size());
        // One upload request per picked picture, so two requests for two pictures.
        assertEquals(2, shop.requests("/storeapi/upload/image").size());
        // uploaded one after another, in the picked order: upload/N/.. then upload/N+1/..
        assertEquals(Integer.parseInt(back.get(0).split("/")[1]) + 1, Integer.parseInt(back.get(1).split("/")[1]));
    }

    @Test
    public void pictureTextNeedsAPictureThenReturnsTheUploadedOnesWith99() throws Exception {
        // Starts with an empty picture list. Confirming before any upload must toast 请上传图片 and
        // must not finish.
        PictureTextDetailAct act = open(PictureTextDetailAct.class, new Intent().putStringArrayListExtra("picTextList", new ArrayList<>()));
        confirm(act, "请上传图片");
        idle();
        act.findViewById(R.id.rtvSubmit).performClick();
        Intent picker = answer(act, 100, album(picture("1.png"), picture("2.png")));
        // The picker is asked for at most 8 pictures here, unlike the banner screen.
        assertEquals(8, picker.getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0));
        waitUntil(() -> act.urlList.size() == 2);
        confirm(act, null);
        // After both uploads land in urlList, confirm returns result code 99 with the two URLs
        // under picTextList.
        assertEquals(99, shadowOf(act).getResultCode());
        assertEquals(2, shadowOf(act).getResultIntent().getStringArrayListExtra("picTextList").size());
    }

    @Test
    public void parametersNeedOneCompleteRowAndDropIncompleteOnes() {
        // With no extras the screen still shows one blank row at position 0. Confirming while that
        // row is blank toasts 请添加.
        GoodParameterAct act = open(GoodParameterAct.class, new Intent());
        confirm(act, "请添加");
        View first = row(act, R.id.recyclerView, 0);
        ((TextEditViewView) first.findViewById(R.id.tevName)).etContent.setText("材质");
        ((TextEditViewView) first.findViewById(R.id.tevValue)).etContent.setText("铝");
        // rtvAdd appends a new blank row after the filled one, giving two rows.
        first.findViewById(R.id.rtvAdd).performClick();
        assertEquals(2, ((RecyclerView) act.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Confirm returns result code 103 with only the filled row; the blank second row is
        // dropped from the result.
        confirm(act, null);
        assertEquals(103, shadowOf(act).getResultCode());
        List<ProdultParameterBean> back = (List<ProdultParameterBean>) shadowOf(act).getResultIntent().getSerializableExtra("prodult");
        assertEquals(1, back.size());
        assertEquals("铝", back.get(0).value);
        // Rows with a name but no value count as incomplete. With none complete, confirm toasts
        // 请添加 again, and both rows stay on screen.
        ArrayList<ProdultParameterBean> halfDone = new ArrayList<>();
        for (String name : new String[]{"材质", "颜色"}) {
            ProdultParameterBean bean = new ProdultParameterBean();
            bean.name = name;
            halfDone.add(bean);
        }
        GoodParameterAct again = open(GoodParameterAct.class, new Intent().putExtra("prodult", halfDone));
        confirm(again, "请添加");
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void tieredRentChecksDaysAndPricesThenReturnsTheTiersWith100() {
        // The checks run in a fixed order. With no days, rtvAdd toasts 先输入天数 and confirm toasts
        // 输入天数有误. With days 3 but no price, they toast 先输入价格 and 输入金额有误.
        SetStepPriceAct act = open(SetStepPriceAct.class, new Intent());
        idle();
        act.findViewById(R.id.rtvAdd).performClick();
        assertEquals("先输入天数", ShadowToast.getTextOfLatestToast());
        confirm(act, "输入天数有误");
        ((EditText) act.findViewById(R.id.edtEndTime)).setText("3");
        idle();
        act.findViewById(R.id.rtvAdd).performClick();
        assertEquals("先输入价格", ShadowToast.getTextOfLatestToast());
        confirm(act, "输入金额有误");
        ((EditText) act.findViewById(R.id.edtPrice)).setText("9");
        // With price 9 set, the bottom tier still has no price. Its toast names day 4, one more
        // than the 3 days entered.
        confirm(act, "4天以后输入的金额有误");
        ((EditText) act.findViewById(R.id.edtPriceBottom)).setText("7");
        // Result code 100 returns two tiers: endTime 3 at price 9, then endTime 3+1=4 at the
        // bottom price 7.
        confirm(act, null);
        assertEquals(100, shadowOf(act).getResultCode());
        List<LabberPriceBean> tiers = (List<LabberPriceBean>) shadowOf(act).getResultIntent().getSerializableExtra("data");
        assertEquals(2, tiers.size());
        assertEquals("3", tiers.get(0).endTime);
        assertEquals("9", tiers.get(0).price);
        assertEquals("4", tiers.get(1).endTime);
        assertEquals("7", tiers.get(1).price);
    }

    @Test
    public void platformCategoryShowsThePreselectedPathAndSubmitReturnsItWith108() {
        // Calling row forces the category list to lay out. The screen then shows the preselected
        // path in tvSelectName, and submit returns that same path under seleceGoodType with result
        // code 108.
        GoodSelectTypeAct act = open(GoodSelectTypeAct.class, new Intent());
        row(act, R.id.recyclerView, 0);
        waitUntil(() -> "家具家居/电话/一体机".equals(((TextView) act.findViewById(R.id.tvSelectName)).getText().toString()));
        act.findViewById(R.id.tvSubmit).performClick();
        assertEquals(108, shadowOf(act).getResultCode());
        assertEquals("家具家居/电话/一体机", shadowOf(act).getResultIntent().getStringExtra("seleceGoodType"));
    }
}
