// Stand-in for simplezxing (not served): only the members this app calls.
package com.acker.simplezxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * The code scanner, without a camera: it decodes (with ZXing) the image file at {@link #imagePath}
 * and finishes with RESULT_OK and the text as the "codedContent" extra. With no image, or one
 * holding no readable code, it finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_RESULT = "codedContent";

    /** Test hook: path of the image to "scan" in place of the camera (null: nothing to scan). */
    public static String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decode runs on the main thread in onCreate and the activity finishes at once, so
        // nothing is shown, whereas the real scanner stays on a camera preview until it reads a
        // code.
        String text = decode(imagePath);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, text));
        }
        finish();
    }

    private static String decode(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
