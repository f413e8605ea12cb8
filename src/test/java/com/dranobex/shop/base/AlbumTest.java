/*
 * Tests of the app's screens handing picks to AlbumAct. A Media content provider registered under
 * the "media" authority supplies four images and two videos. Each test taps a host screen's pick
 * button and starts AlbumAct with the intent the host built. It then picks tiles, whose position 0
 * is the camera tile, and reads the finished result. The tests cover the multi-pick limit, single
 * pick with camera and folders, and video-only mode returning a recording.
 */
package com.dranobex.shop.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.AddMessageAct;
import com.dranobex.shop.activity.shop.OpenShopAct;
import com.dranobex.shop.activity.shop.ShopEditUploadVideoAct;
import com.example.imageselect.activity.AlbumAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The app's screens open AlbumAct through ImageSelector and get the picked files back. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends AppTest {

    /**
     * List order is the newest-first order, because DATE_TAKEN falls with the index; adapter
     * position p shows entry p - 1.
     */
    private static final List<String> IMAGES = Arrays.asList(
            "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg", "/sdcard/Pictures/p3.jpg", "/sdcard/Pictures/p4.jpg");
    private static final List<String> VIDEOS = Arrays.asList("/sdcard/Movies/v1.mp4", "/sdcard/Movies/v2.mp4");

    /** Stands in for the device's media store: the images and videos above, newest first; insert gives entry 9. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        /**
         * Returns every column the caller asks for: DATA is the path, BUCKET_ID is derived from
         * the folder, DATE_TAKEN falls as 100 - i, and anything else is 2048.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            boolean video = uri.getPath().contains("/video/");
            // A URI ending in an id, such as the one insert returns, is answered with one
            // single-value row holding the captured file's path.
            if (!"media".equals(uri.getLastPathSegment())) { // the entry the camera filled
                c.addRow(new Object[]{video ? "/sdcard/DCIM/VID_9.mp4" : "/sdcard/DCIM/IMG_9.jpg"});
                return c;
            }
            List<String> paths = video ? VIDEOS : IMAGES;
            for (int i = 0; i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < row.length; k++) {
                    String col = projection[k];
                    // Bucket ids group by folder: "/sdcard/DCIM/p1.jpg".split("/") gives "",
                    // "sdcard", "DCIM" and "p1.jpg", so index 2 is "DCIM". This yields two
                    // buckets, DCIM and Pictures.
                    row[k] = col.equals(MediaStore.MediaColumns.DATA) ? paths.get(i)
                            : col.equals(MediaStore.MediaColumns.BUCKET_ID) ? paths.get(i).split("/")[2].hashCode()
                            : col.equals(MediaStore.MediaColumns.DATE_TAKEN) ? 100 - i : 2048;
                }
                c.addRow(row);
            }
            return c;
        }

        /**
         * Insert always hands back entry 9 under the given URI, which the query above resolves to
         * IMG_9 or VID_9.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 9); }
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Before
    public void mediaStoreAndPermissions() {
        // Registers Media under the "media" authority, so media store URIs reach it.
        Robolectric.buildContentProvider(Media.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the host's pick button and starts AlbumAct with the intent the host built. */
    private AlbumAct open(Activity host, View button) {
        // Clicking the host's button must start exactly AlbumAct. Its intent carries the host's
        // mode, such as the pick limit or video only, and is reused to start AlbumAct.
        button.performClick();
        idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumAct.class.getName(), intent.getComponent().getClassName());
        return start(AlbumAct.class, intent);
    }

    private static View tile(Activity a, int rvId, int position) {
        idle();
        RecyclerView rv = a.findViewById(rvId);
        // The view holder exists only after layout, so idle() runs first. A position outside the
        // laid-out items would make this throw.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(AlbumAct a, int position) {
        tile(a, R.id.rvImage, position).findViewById(R.id.ivSelect).performClick();
    }

    private static List<String> result(AlbumAct a) {
        assertTrue(a.isFinishing());
        // AlbumAct answers with result code 100 and the picked paths under "select_result".
        assertEquals(100, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringArrayListExtra("select_result");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void multiSelectStopsAtTheMaxAndReturnsThePicksInOrder() {
        AddMessageAct host = start(AddMessageAct.class);
        RecyclerView pics = host.findViewById(R.id.rvPicture);
        AlbumAct a = open(host, pics.getChildAt(0).findViewById(R.id.rflAdd));
        assertEquals("全部图片", text(a, R.id.tvFolder));
        // The item count is one more than the images because position 0 is the camera tile.
        assertEquals(1 + IMAGES.size(), ((RecyclerView) a.findViewById(R.id.rvImage)).getAdapter().getItemCount());
        // Positions 1, 2 and 3 pick IMAGES 0, 1 and 2, which reaches the limit of 3 that
        // AddMessageAct sets.
        for (int p : new int[]{1, 2, 3}) pick(a, p);
        // A fourth pick is refused with a toast and the count stays at 3/3.
        pick(a, 4);
        assertEquals("不能超过3张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(3/3)", text(a, R.id.tvConfirm));
        pick(a, 2); // unpicking is let through and frees a place
        // After position 2 is unpicked, position 4 fits. It takes rank 3 because ranks follow pick
        // order, and the result is IMAGES 0, 2 and 3.
        pick(a, 4);
        assertEquals("3", ((TextView) tile(a, R.id.rvImage, 4).findViewById(R.id.tvRank)).getText().toString());
        a.findViewById(R.id.tvConfirm).performClick();
        assertEquals(Arrays.asList(IMAGES.get(0), IMAGES.get(2), IMAGES.get(3)), result(a));
    }

    @Test
    public void singleModeOffersTheCameraAndFoldersAndReturnsTheFirstTap() {
        OpenShopAct host = start(OpenShopAct.class);
        AlbumAct a = open(host, host.findViewById(R.id.ivLogo));
        // The logo picker is single mode, so there is no confirm button; the first picked tile
        // returns at once.
        assertEquals(View.GONE, a.findViewById(R.id.tvConfirm).getVisibility());
        // Tapping the camera tile starts image capture with an EXTRA_OUTPUT URI for the photo.
        tile(a, R.id.rvImage, 0).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        a.findViewById(R.id.tvFolder).performClick();
        RecyclerView folders = a.findViewById(R.id.rvFolder);
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(3, folders.getAdapter().getItemCount()); // all, DCIM, Pictures
        // Position 2 in the folder list is Pictures. Choosing it renames the folder label and
        // hides the list.
        tile(a, R.id.rvFolder, 2).performClick();
        assertEquals("Pictures", text(a, R.id.tvFolder));
        assertEquals(View.GONE, folders.getVisibility());
        // In Pictures, p3 and p4 sit at positions 1 and 2 after the camera tile, so position 2
        // returns p4.
        pick(a, 2);
        assertEquals(Arrays.asList(IMAGES.get(3)), result(a));
    }

    @Test
    public void videoOnlyListsTheVideosAndReturnsARecordedOne() {
        ShopEditUploadVideoAct host = start(ShopEditUploadVideoAct.class);
        host.findViewById(R.id.ivVideoCover).performClick();
        // The video cover first shows a dialog, and its local option opens AlbumAct in video mode.
        AlbumAct a = open(host, ShadowDialog.getLatestDialog().findViewById(R.id.rtvLocal));
        assertEquals("全部视频", text(a, R.id.tvFolder));
        assertEquals(1 + VIDEOS.size(), ((RecyclerView) a.findViewById(R.id.rvImage)).getAdapter().getItemCount());
        // Video tiles show their duration label.
        assertEquals(View.VISIBLE, tile(a, R.id.rvImage, 1).findViewById(R.id.tvVideoTime).getVisibility());

        tile(a, R.id.rvImage, 0).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        assertFalse(a.isFinishing());
        // Feeding the capture result back makes AlbumAct look up the inserted entry and return its
        // path, VID_9, as the only result.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList("/sdcard/DCIM/VID_9.mp4"), result(a));
    }
}
