/*
 * Drives MainActivity's version check against the stubbed shop server, from the update dialog
 * through the download service to the installer intent or the failure dialog. Each test first
 * calls mainWith, which stubs the version reply before starting the activity, then waits for the
 * tip dialog. update() grants storage and taps 更新, returning the service start intent that
 * Robolectric only records; run() then builds and starts the service in-process so the download
 * really happens. Dialog state is read through ShadowDialog, with shown() treating a dismissed
 * dialog as none.
 */
package com.dranobex.shop.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.MainActivity;
import com.example.base.update.DownloadApkDialog;
import com.example.base.update.DownloadApkService;
import com.example.base.update.UpdateFailDialog;
import com.example.base.update.VersionUpdateTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

/** The version check of MainActivity, the update dialog, the download and the installer hand-off. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AccountBase {

    /**
     * The caller's fragment is spliced into a fixed reply with one update_desc line and empty
     * force_update and app_stop lists, unless the fragment supplies its own, e.g. app_stop in
     * versionRules.
     */
    private MainActivity mainWith(String version) {
        shop.put("/storeapi/my/version/android", "{\"title\":\"新版本\",\"update_desc\":[\"修复问题\"],\"force_update\":[],\"app_stop\":[]," + version + "}");
        MainActivity a = start(MainActivity.class);
        waitUntil(() -> shop.lastRequest("/storeapi/my/version/android") != null);
        // Seeing the request does not mean the reply has been handled, so the helper waits a
        // further 300 ms for the dialog to appear or not.
        long settled = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > settled);
        return a;
    }

    private static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog yields null, so callers waiting for a given dialog type keep
        // waiting until it is actually on screen.
        return d != null && d.isShowing() ? d : null;
    }

    /** Taps 更新 in the update dialog with storage granted; returns the download service's start intent. */
    private static Intent update() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> shown() instanceof VersionUpdateTipDialog);
        click(shown().findViewById(R.id.btnUpdate));
        // The returned intent is the one the update button asked to start; it is null when no
        // download was started.
        return shadowOf(app()).getNextStartedService();
    }

    private static ServiceController<DownloadApkService> run(Intent start) {
        // create() then startCommand with flags 0 and start id 1 runs onStartCommand, which is
        // what kicks off the download.
        return Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        // 50,000 bytes with a single non-zero byte at index 7, so a truncated or differently
        // written copy fails the byte comparison below.
        byte[] apk = new byte[50_000];
        apk[7] = 42;
        shop.file("/apk/new.apk", apk);
        // is_update 0 leaves the close button visible; aFailedDownloadOffersARetry uses 1 and
        // expects it gone.
        mainWith("\"version\":2,\"is_update\":0,\"download_url\":\"" + shop.url() + "/apk/new.apk\"");
        waitUntil(() -> shown() instanceof VersionUpdateTipDialog);
        View tip = shown().getWindow().getDecorView();
        assertTrue(texts(tip).contains("新版本|"));
        RecyclerView desc = tip.findViewById(R.id.recyclerView);
        // Row 0 of the description list is the heading and row 1 the single update_desc entry from
        // the stubbed reply.
        assertTrue(texts(row(desc, 0)).contains("更新内容:") && texts(row(desc, 1)).contains("修复问题"));
        assertEquals(View.VISIBLE, tip.findViewById(R.id.btnClose).getVisibility());
        Intent start = update();
        assertEquals(shop.url() + "/apk/new.apk", start.getStringExtra(DownloadApkService.URL));
        Dialog progress = shown();
        assertTrue(progress instanceof DownloadApkDialog);
        ServiceController<DownloadApkService> service = run(start);
        // The progress dialog is dismissed once the download has ended, which is the signal that
        // the installer intent has been sent.
        waitUntil(() -> !progress.isShowing());
        Intent install = null;
        // Started activities are drained and only the last one is kept, which is the installer.
        for (Intent i; (i = started()) != null; ) install = i;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content uri with a read grant shows the FileProvider route was taken; reading it back
        // proves the downloaded bytes are the ones served.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
        service.destroy();
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        // missing.apk is never stubbed on the server, so the download fails.
        mainWith("\"version\":2,\"is_update\":1,\"download_url\":\"" + shop.url() + "/apk/missing.apk\"");
        waitUntil(() -> shown() instanceof VersionUpdateTipDialog);
        assertEquals(View.GONE, shown().findViewById(R.id.btnClose).getVisibility());
        ServiceController<DownloadApkService> service = run(update());
        waitUntil(() -> shown() instanceof UpdateFailDialog);
        assertTrue(texts(shown().getWindow().getDecorView()).contains("升级下载失败,请重新下载。"));
        service.destroy();
        // Retrying starts the service again with the same URL and brings the progress dialog back.
        click(shown().findViewById(R.id.tv_ok));
        assertEquals(shop.url() + "/apk/missing.apk", shadowOf(app()).getNextStartedService().getStringExtra(DownloadApkService.URL));
        assertTrue(shown() instanceof DownloadApkDialog);
    }

    @Test
    public void versionRules() {
        // An empty download_url is refused with a toast and no service is started.
        mainWith("\"version\":2,\"download_url\":\"\"");
        update();
        assertEquals("下载链接有误", toast());
        assertNull(shadowOf(app()).getNextStartedService());
        // Clears recorded dialogs so the checks below see only dialogs from the next two starts.
        ShadowDialog.reset();
        mainWith("\"version\":1,\"download_url\":\"x\"");
        mainWith("\"version\":2,\"download_url\":\"x\",\"app_stop\":[{\"version\":1}]");
        idle();
        // Neither version 1 nor version 2 with app_stop listing version 1 may show the tip dialog.
        assertNull(shown());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionUpdateTipDialog));
    }
}
