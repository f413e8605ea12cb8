/*
 * Starts ImageCropActivity on a 600x400 PNG written to the cache directory and checks both ways
 * out. OK must finish with result 1003 and a filePath extra pointing at an 800x800 image inside
 * the cache directory. The back button must finish with RESULT_CANCELED.
 */
package com.dranobex.shop.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dranobex.shop.AppTest;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.picture.ImageCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Cropping a picked picture to the 800x800 square the shop logo uses. */
@RunWith(RobolectricTestRunner.class)
public class CropTest extends AppTest {

    /** A real picture file, as the album hands back. */
    static String picture() throws Exception {
        // A fixed name in the cache directory, so each call overwrites the picture from the
        // previous call.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        // A non-square 600x400 source, so an 800x800 result shows that the output size does not
        // follow the input's shape or size.
        Bitmap b = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f.getPath();
    }

    private ImageCropActivity crop() throws Exception {
        return start(ImageCropActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("path", picture()));
    }

    @Test
    public void okSavesAn800SquareAndReturns1003WithItsPath() throws Exception {
        ImageCropActivity act = crop();
        act.findViewById(R.id.btn_ok).performClick();
        assertTrue(act.isFinishing());
        assertEquals(1003, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra("filePath");
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decoding bounds only reads the stored width and height without allocating the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        assertEquals(800, o.outWidth);
        assertEquals(800, o.outHeight);
        assertTrue(path.startsWith(act.getCacheDir().getPath()));
    }

    @Test
    public void backCancels() throws Exception {
        ImageCropActivity act = crop();
        act.findViewById(R.id.title_back).performClick();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
    }
}
