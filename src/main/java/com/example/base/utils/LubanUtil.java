/*
 * Compresses an image off the main thread. Each call starts a thread that decodes a downsampled
 * bitmap, writes it as a JPEG into the cache dir, and posts the resulting file to the callback
 * through a Handler on the main looper. Every failure path hands back the input file, so the
 * callback always receives a file.
 */
package com.example.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.example.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image compression before upload: decodes with a sample size so the short side stays near
 * 1080 px, writes a JPEG (quality 80) into the cache dir and calls back on the main thread.
 * If the file cannot be compressed, the original file is called back.
 */
public class LubanUtil {
    private static final int MAX_SIDE = 1080;
    private static LubanUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface FileCompressCallback {
        void fileCompressBack(File file);
    }

    /**
     * Synchronized, so two threads cannot each create an instance.
     */
    public static synchronized LubanUtil getInstance() {
        if (instance == null) instance = new LubanUtil();
        return instance;
    }

    public void LubanCompress(File file, FileCompressCallback callback) {
        new Thread(() -> {
            File result = compress(file);
            // Logs the path and byte length of whichever file is returned, the original or the
            // compressed one.
            MyLog.d("压缩后图片: " + result.getAbsolutePath() + " " + result.length());
            mainHandler.post(() -> callback.fileCompressBack(result));
        }).start();
    }

    private File compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        // A size of 0 or less means the file could not be read as an image.
        if (shortSide <= 0) return file;
        options.inSampleSize = 1;
        // Doubles the sample size while the halved short side is still at least 1080. So an
        // original of at least 1080 is decoded with a short side between 1080 and 2159. For
        // example, at 4000 px, 2000 ≥ 1080 gives 2, then 1000 < 1080 stops, decoding at 2000 px.
        // Short sides under 2160 are decoded at full size.
        while (shortSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return file;
        // The timestamp gives each output its own name, so the files pile up in the cache dir.
        File out = new File(BaseApplication.getInstance().getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return out;
        } catch (Exception e) {
            MyLog.e("图片压缩失败: " + e);
            return file;
        } finally {
            // Runs after the JPEG is written or after the write fails, freeing the decoded pixels
            // either way.
            bitmap.recycle();
        }
    }
}
