/*
 * Robolectric tests drive the shop's video screens end to end: a merchant's video list with edit,
 * delete and publish, the upload screen that picks or records a clip and links a goods item, and
 * the swiping player with its comment sheet and collect, follow, shop and share actions. Each test
 * puts replies for server paths on the inherited shop field, starts an activity, clicks views, and
 * waits for the UI or recorded requests before asserting on request bodies, query strings, started
 * intents, dialogs and toasts. V1 and V2 feed both the list reply and the player's intent, so
 * play_nums 7, collect_nums 3 and comment_nums 5 surface as expected texts. Tests expecting an
 * UpdateEvent register a Bus and unregister it in a finally block, so a failed wait leaves nothing
 * subscribed.
 */
package com.dranobex.shop.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.ShopEditUploadVideoAct;
import com.dranobex.shop.activity.shop.ShopVideoListAct;
import com.dranobex.shop.activity.shop.VideoLinkGoodAct;
import com.dranobex.shop.activity.shop.VideoPlayAct;
import com.dranobex.shop.adapter.shop.VideoPlayAdpter2;
import com.dranobex.shop.activity.user.LoginAct;
import com.dranobex.shop.activity.shop.MyShopAct;
import com.dranobex.shop.bean.shop.VideoBean;
import com.dranobex.shop.dialog.InputTextMsgDialog;
import com.dranobex.shop.view.TextEditViewView1;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.utils.SPUtil;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The video list, publishing and editing, linking goods, deleting, watching, comments, collect/follow/shop/share. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {

    /**
     * V1 carries a full detail block with goods_id 9, shop_id 4 and comment_nums 5, which the
     * edit, follow, shop and comment tests rely on; V2 has only shop_id in detail.
     */
    static final String V1 = "{\"id\":1,\"title\":\"露营\",\"video_url\":\"v/1.mp4\",\"video_cover\":\"v/1.png\",\"play_nums\":7,\"collect_nums\":3,"
            + "\"detail\":{\"goods_id\":9,\"goods_title\":\"帐篷\",\"goods_type\":1,\"price_min\":\"5\",\"deposit_min\":\"100\",\"shop_id\":4,\"comment_nums\":5}}";
    static final String V2 = "{\"id\":2,\"title\":\"钓鱼\",\"video_url\":\"v/2.mp4\",\"video_cover\":\"v/2.png\",\"detail\":{\"shop_id\":4}}";
    /**
     * Two items in the reply, which is why list() waits for exactly two tile views.
     */
    static final String LIST = "{\"list\":[" + V1 + "," + V2 + "],\"pageSize\":10}";

    /**
     * Collects only events with isRefreshVideo set, so other UpdateEvents posted during a test
     * don't change the sizes asserted against got.
     */
    public static class Bus {
        final List<UpdateEvent> got = new ArrayList<>();
        @Subscribe public void on(UpdateEvent e) { if (e.isRefreshVideo) got.add(e); }
    }

    private static RecyclerView rv(Activity a) { return a.findViewById(R.id.recyclerView); }

    /**
     * Casts the found view to TextView, so the id must belong to a TextView or subclass, else a
     * ClassCastException fails the test.
     */
    private static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * The reply must be put before start, since the activity requests its list without any click;
     * waiting for two children means both the V1 and V2 tiles are laid out before a test touches
     * them.
     */
    private ShopVideoListAct list() {
        shop.put("/storeapi/dynamic/video/list", LIST);
        ShopVideoListAct act = start(ShopVideoListAct.class);
        waitUntil(() -> rv(act).getChildCount() == 2);
        return act;
    }

    private VideoPlayAct player(boolean login) {
        // The token is written before the activity starts, so the player sees a logged-in user; it
        // isn't cleared here, which is why the tests open their guest player before calling
        // player(true).
        if (login) SPUtil.setString(RuntimeEnvironment.getApplication(), "api_token", "t");
        List<VideoBean> videos = new Gson().fromJson("[" + V1 + "," + V2 + "]", new TypeToken<List<VideoBean>>() {}.getType());
        // Index 0 makes V1 the first page; the list goes in as a Serializable extra, the same
        // shape the list screen sends, as the first test checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayAct.class).putExtra("index", 0).putExtra("list", (Serializable) videos);
        VideoPlayAct act = start(VideoPlayAct.class, i);
        waitUntil(() -> rv(act).getChildCount() > 0);
        return act;
    }

    /** Picks a file in the cover sheet's 本地 selector and waits until it is compressed and uploaded. */
    private static void pickLocalVideo(ShopEditUploadVideoAct act) throws Exception {
        // Both permissions are granted before the click so the cover flow runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        idle();
        act.findViewById(R.id.ivVideoCover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtvLocal).performClick();
        Intent album = shadowOf(act).getNextStartedActivity();
        ArrayList<String> sel = new ArrayList<>();
        sel.add(file().getPath());
        // Delivers the album's reply by hand: request code 100 and a select_result list with the
        // one temp path.
        shadowOf(act).receiveResult(album, 100, new Intent().putStringArrayListExtra("select_result", sel));
        // Submit becoming enabled is the signal that compression and upload have finished.
        waitUntil(() -> act.findViewById(R.id.btSubmit).isEnabled());
    }

    private static File file() throws Exception {
        // Four bytes are enough for the upload path; the file is not a playable video.
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4});
        return f;
    }

    /** A clip as current cameras return it: a content uri, with no file path of its own. */
    public static Uri recorded() {
        Uri clip = Uri.parse("content://media/external/video/media/7");
        // Registering a stream under the URI lets the app read the clip through the content
        // resolver, the only way to reach it, since the URI has no file path.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(clip, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        return clip;
    }

    /**
     * Tile 0 shows V1's title and play_nums 7; clicking tile 1 must open the player at index 1
     * with both videos. The title bar's right layout opens the upload screen without isEdit, while
     * a tile's edit button passes isEdit plus V1's id 1, goods_id 9 and video_url. Posting an
     * isRefreshVideo event must reload, seen as a second list request.
     */
    @Test
    public void listShowsTilesOpensPlayerPublishAndEditAndReloadsOnRefreshVideo() {
        ShopVideoListAct act = list();
        View tile = rv(act).getChildAt(0);
        assertEquals("露营", text(tile, R.id.tvName));
        assertEquals("7", text(tile, R.id.tvPlayNums));
        rv(act).getChildAt(1).performClick();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(VideoPlayAct.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("index", 0));
        assertEquals(2, ((List<?>) play.getSerializableExtra("list")).size());
        ((TitleView) act.findViewById(R.id.titleView)).findViewById(R.id.rightLayout).performClick();
        assertFalse(shadowOf(act).getNextStartedActivity().getBooleanExtra("isEdit", false));
        tile.findViewById(R.id.rtvEdit).performClick();
        Intent edit = shadowOf(act).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isEdit", false));
        assertEquals(1, edit.getIntExtra("video_id", 0));
        assertEquals(9, edit.getIntExtra("goods_id", 0));
        assertEquals("v/1.mp4", edit.getStringExtra("video_url"));
        UpdateEvent e = new UpdateEvent();
        e.isRefreshVideo = true;
        EventBus.getDefault().post(e);
        waitUntil(() -> shop.requests("/storeapi/dynamic/video/list").size() == 2);
    }

    /**
     * Deleting the second tile asks through a TipDialog; only after OK is video_id 2 posted and
     * the list reloaded, giving two list requests.
     */
    @Test
    public void deleteAsksThenPostsTheVideoIdAndReloads() {
        ShopVideoListAct act = list();
        rv(act).getChildAt(1).findViewById(R.id.rtvDelete).performClick();
        TipDialog d = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除该视频？", ((TextView) d.findViewById(R.id.tvMessage)).getText().toString());
        d.findViewById(R.id.tvOK).performClick();
        waitUntil(() -> shop.requests("/storeapi/dynamic/video/list").size() == 2);
        assertEquals(2, shop.lastRequest("/storeapi/dynamic/video/delete").json.get("video_id").getAsInt());
    }

    /**
     * Submit starts disabled yet still reports what's missing when clicked: first the title, then
     * the video. After a pick and upload, linking goods 9 fills both the link row and the title
     * with its name, since the video is new. Storing then posts video_id 0, goods_id 9, that title
     * and an upload/ URL whose cover is the same URL plus .png, with exactly one refresh event
     * before finishing.
     */
    @Test
    public void publishChecksTitleAndVideoUploadsTheCompressedPickLinksGoodsAndStores() throws Exception {
        ShopEditUploadVideoAct act = start(ShopEditUploadVideoAct.class);
        assertFalse(act.findViewById(R.id.btSubmit).isEnabled());
        // performClick calls the listener even on a disabled view, so these clicks still reach the
        // validation toasts.
        act.findViewById(R.id.btSubmit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextEditViewView1) act.findViewById(R.id.tevGoodTitle)).setContentText("新视频");
        idle();
        act.findViewById(R.id.btSubmit).performClick();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());
        pickLocalVideo(act);
        // The cover sheet must be closed once the pick is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // link a goods item; a new video takes its title
        idle();
        act.findViewById(R.id.IVLinkGood).performClick();
        Intent link = shadowOf(act).getNextStartedActivity();
        shop.put("/storeapi/dynamic/video/goods/list", "{\"list\":[{\"id\":9,\"title\":\"帐篷\",\"type\":1,\"price_min\":\"5\"}],\"pageSize\":10}");
        // The link intent is started by hand in a second activity and its result fed back with
        // receiveResult, as Robolectric doesn't route results between activities.
        VideoLinkGoodAct pickGoods = start(VideoLinkGoodAct.class, link);
        waitUntil(() -> rv(pickGoods).getChildCount() == 1);
        rv(pickGoods).getChildAt(0).performClick();
        // Result code 100 is the one the upload screen accepts back from the goods picker, here
        // and in the edit test.
        assertEquals(100, shadowOf(pickGoods).getResultCode());
        shadowOf(act).receiveResult(link, 100, shadowOf(pickGoods).getResultIntent());
        assertEquals("帐篷", ((ItemView) act.findViewById(R.id.IVLinkGood)).tvMiddle.getText().toString());
        assertEquals("帐篷", ((TextEditViewView1) act.findViewById(R.id.tevGoodTitle)).getContentText());
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            idle();
            act.findViewById(R.id.btSubmit).performClick();
            // Finishing after submit marks the store request as sent, so the body can be read
            // below.
            waitUntil(act::isFinishing);
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        JsonObject body = shop.lastRequest("/storeapi/dynamic/video/store").json;
        // 0 marks a new video; the edit test sends 1.
        assertEquals(0, body.get("video_id").getAsInt());
        assertEquals(9, body.get("goods_id").getAsInt());
        assertEquals("帐篷", body.get("title").getAsString());
        assertTrue(body.get("video_url").getAsString().startsWith("upload/"));
        // The cover URL is derived from the video URL: for upload/x the cover must be
        // upload/x.png.
        assertEquals(body.get("video_url").getAsString() + ".png", body.get("video_cover").getAsString());
        assertEquals(1, bus.got.size());
    }

    /**
     * Opened in edit mode with V1's fields, submit is enabled at once. Recording goes through
     * ACTION_VIDEO_CAPTURE, whose reply is a content URI, and must still upload. Re-picking goods
     * 9, already linked, unselects it, so the row falls back to its prompt and the edit posts
     * goods_id 0 with the original title kept.
     */
    @Test
    public void editRecordsWithTheCameraUnlinksTheGoodsAndSavesTheEdit() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopEditUploadVideoAct.class).putExtra("isEdit", true)
                .putExtra("video_id", 1).putExtra("title", "露营").putExtra("video_url", "v/1.mp4").putExtra("video_cover", "v/1.png")
                .putExtra("goods_title", "帐篷").putExtra("goods_id", 9);
        ShopEditUploadVideoAct act = start(ShopEditUploadVideoAct.class, i);
        assertTrue(act.findViewById(R.id.btSubmit).isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.findViewById(R.id.ivVideoCover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtvRecord).performClick();
        Intent camera = shadowOf(act).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // RESULT_OK with only the content URI as data; no file path is supplied.
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(recorded()));
        waitUntil(() -> shop.lastRequest("/storeapi/upload/video") != null);
        idle();
        act.findViewById(R.id.IVLinkGood).performClick();
        Intent link = shadowOf(act).getNextStartedActivity();
        // The already linked id 9 is passed to the picker under the key good_id.
        assertEquals(9, link.getIntExtra("good_id", 0));
        shop.put("/storeapi/dynamic/video/goods/list", "{\"list\":[{\"id\":9,\"title\":\"帐篷\",\"type\":3}],\"pageSize\":10}");
        VideoLinkGoodAct pickGoods = start(VideoLinkGoodAct.class, link);
        waitUntil(() -> rv(pickGoods).getChildCount() == 1);
        rv(pickGoods).getChildAt(0).performClick();
        // Clicking the linked item toggles it off, so isSelect comes back false.
        assertFalse(shadowOf(pickGoods).getResultIntent().getBooleanExtra("isSelect", true));
        shadowOf(act).receiveResult(link, 100, shadowOf(pickGoods).getResultIntent());
        assertEquals("请选择关联商品", ((ItemView) act.findViewById(R.id.IVLinkGood)).tvMiddle.getText().toString());
        // Waits until the latest dialog has closed before submitting.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        act.findViewById(R.id.btSubmit).performClick();
        waitUntil(act::isFinishing);
        JsonObject body = shop.lastRequest("/storeapi/dynamic/video/edit").json;
        assertEquals(1, body.get("video_id").getAsInt());
        assertEquals(0, body.get("goods_id").getAsInt());
        // Unlinking doesn't rename: the title stays 露营, unlike the new video that took the goods
        // title.
        assertEquals("露营", body.get("title").getAsString());
        assertTrue(body.get("video_url").getAsString().startsWith("upload/"));
    }

    /**
     * The player starts on V1 and its Jzvd player must leave STATE_NORMAL and STATE_IDLE.
     * Scrolling to the last item, index 1 of 2, loads more with page 1, adding 徒步 as a third;
     * staying on V2 posts its play count with video_id 2 and a refresh event. Reaching index 2,
     * the new last item, asks for page 2.
     */
    @Test
    public void watchingPagesToTheLastLoadsMoreAndCountsAPlayAfterFiveSeconds() {
        VideoPlayAct act = player(false);
        assertEquals("露营", text(rv(act).getChildAt(0), R.id.tvName));
        cn.jzvd.Jzvd first = ((VideoPlayAdpter2.VideoViewHolder) rv(act).findViewHolderForAdapterPosition(0)).JZVideoPlayer;
        waitUntil(() -> first.state != cn.jzvd.Jzvd.STATE_NORMAL && first.state != cn.jzvd.Jzvd.STATE_IDLE);
        // Put before scrolling so the load-more request finds a reply.
        shop.put("/storeapi/video/list", "{\"list\":[{\"id\":3,\"title\":\"徒步\",\"detail\":{}}],\"pageSize\":10}");
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            rv(act).smoothScrollToPosition(1);
            waitUntil(() -> rv(act).getAdapter().getItemCount() >= 3);
            // The first load-more asks for page 1 even though two videos came in through the
            // intent.
            assertEquals("1", shop.requests("/storeapi/video/list").get(0).query("page"));
            waitUntil(() -> shop.lastRequest("/storeapi/video/play/num") != null && !bus.got.isEmpty());
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals("2", shop.lastRequest("/storeapi/video/play/num").query("video_id"));
        rv(act).smoothScrollToPosition(2);
        waitUntil(() -> rv(act).findViewHolderForAdapterPosition(2) != null);
        assertEquals("徒步", text(rv(act).findViewHolderForAdapterPosition(2).itemView, R.id.tvName));
        waitUntil(() -> shop.requests("/storeapi/video/list").size() >= 2);
        // A second request with page 2 shows the page counter advanced after the first load.
        assertEquals("2", shop.requests("/storeapi/video/list").get(1).query("page"));
    }

    /**
     * A guest's comment click opens LoginAct. Logged in, the bottom sheet loads first-level
     * comments for video 1 and shows comment_nums 5 as 5条评论. has_child 1 lets tvHasChild load
     * replies for comment 11 below it; a thumbs-up posts action 1 and raises 2 to 3. Sending empty
     * text toasts, while sending 不错 posts comment_id 0, reloads the first level and raises both
     * counts to 6.
     */
    @Test
    public void commentsListRepliesLikesAndPostsAndNeedLogin() {
        VideoPlayAct guest = player(false);
        rv(guest).getChildAt(0).findViewById(R.id.tvAddComment).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        shop.put("/storeapi/video/comments/list/first", "{\"list\":[{\"comment_id\":11,\"video_id\":1,\"nickname\":\"甲\",\"content\":\"好看\","
                + "\"thumbs_up_nums\":2,\"has_child\":1}],\"pageSize\":10}");
        shop.put("/storeapi/video/comments/list/second", "{\"list\":[{\"comment_child_id\":21,\"comment_id\":11,\"nickname\":\"乙\",\"content\":\"同感\"}],\"count\":1,\"pageSize\":10}");
        VideoPlayAct act = player(true);
        rv(act).getChildAt(0).findViewById(R.id.tvAddComment).performClick();
        Dialog sheet = null;
        // Keeps the last BottomSheetDialog among shown dialogs; if none is shown, sheet stays null
        // and the next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof BottomSheetDialog) sheet = d;
        RecyclerView comments = sheet.findViewById(R.id.recyclerView);
        waitUntil(() -> comments.getChildCount() == 1);
        assertEquals("1", shop.lastRequest("/storeapi/video/comments/list/first").query("video_id"));
        assertEquals("5条评论", ((TextView) sheet.findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals("好看", text(comments.getChildAt(0), R.id.tvContext));
        comments.getChildAt(0).findViewById(R.id.tvHasChild).performClick();
        waitUntil(() -> comments.getChildCount() == 2);
        assertEquals("11", shop.lastRequest("/storeapi/video/comments/list/second").query("comment_id"));
        assertEquals("同感", text(comments.getChildAt(1), R.id.tvContext));
        comments.getChildAt(0).findViewById(R.id.tvAddCollection).performClick();
        waitUntil(() -> "3".equals(text(comments.getChildAt(0), R.id.tvAddCollection)));
        assertEquals(1, shop.lastRequest("/storeapi/video/comment/thumbsup").json.get("action").getAsInt());
        sheet.findViewById(R.id.rtvInput).performClick();
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        input.messageTextView.setText("不错");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> shop.requests("/storeapi/video/comments/list/first").size() == 2);
        JsonObject body = shop.lastRequest("/storeapi/video/comment").json;
        assertEquals("不错", body.get("content").getAsString());
        assertEquals(1, body.get("video_id").getAsInt());
        // 0 marks a top-level comment rather than a reply to comment 11.
        assertEquals(0, body.get("comment_id").getAsInt());
        assertEquals("6条评论", ((TextView) sheet.findViewById(R.id.tvCommentNum)).getText().toString());
        assertEquals("6", text(rv(act).getChildAt(0), R.id.tvAddComment));
    }

    /**
     * A guest's collect click opens LoginAct. Logged in, collect posts action 1, raises
     * collect_nums 3 to 4 and posts one refresh event; follow posts shop_id 4 and hides the follow
     * icon; the avatar opens MyShopAct for shop 4. Picking the share list's first item must end in
     * the 分享失败 toast.
     */
    @Test
    public void collectFollowOpenShopAndShareFromThePlayer() {
        VideoPlayAct guest = player(false);
        rv(guest).getChildAt(0).findViewById(R.id.ivCollection).performClick();
        assertEquals(LoginAct.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        VideoPlayAct act = player(true);
        View page = rv(act).getChildAt(0);
        Bus bus = new Bus();
        EventBus.getDefault().register(bus);
        try {
            page.findViewById(R.id.ivCollection).performClick();
            waitUntil(() -> "4".equals(text(page, R.id.tvCollect)));
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        assertEquals(1, shop.lastRequest("/storeapi/video/collect").json.get("action").getAsInt());
        assertEquals(1, bus.got.size());
        page.findViewById(R.id.ivAttention).performClick();
        waitUntil(() -> page.findViewById(R.id.ivAttention).getVisibility() == View.GONE);
        assertEquals(4, shop.lastRequest("/storeapi/user/attention").json.get("shop_id").getAsInt());
        page.findViewById(R.id.ivUserHead).performClick();
        Intent shopIntent = shadowOf(act).getNextStartedActivity();
        assertEquals(MyShopAct.class.getName(), shopIntent.getComponent().getClassName());
        assertEquals(4, shopIntent.getIntExtra("shop_id", 0));
        page.findViewById(R.id.tvShare).performClick();
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view at position 0 fires the list's item listener for the first entry.
        share.getListView().performItemClick(null, 0, 0);
        waitUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
