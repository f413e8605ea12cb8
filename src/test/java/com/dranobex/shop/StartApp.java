/*
 * Opens the launch screen the same way a test does, against the local servers, after the setup in
 * AppTest. It then draws the window to a PNG file. If a dialog is showing, it is drawn centred
 * over a dimmed copy of the screen, as on a device. The path of the written file is printed.
 */
package com.dranobex.shop;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranobex.shop.activity.LaunchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the app as the launcher does (MyApplication, then LaunchAct) against the
 * stand-ins and renders what the screen shows to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // start() runs the whole launch lifecycle, and idle() runs what onCreate and onResume
        // posted.
        Activity launch = start(LaunchAct.class);
        idle();
        View screen = launch.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view. createBitmap throws if that view
        // has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Half-opaque black over the screen, as behind a showing dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            // Centres the dialog: a 1080 px screen and a 900 px dialog give an offset of 90 px.
            canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        // The folder comes from the buildDir system property, and is "target" when it is not set.
        File out = new File(System.getProperty("buildDir", "target"), "start.png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen rendered to " + out.getAbsolutePath());
    }
}
