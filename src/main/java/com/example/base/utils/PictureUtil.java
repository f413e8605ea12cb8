/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures folder, choosing how by API
 * level, and reports the outcome by toast and by return value.
 */
package com.example.base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.base.view.StyleToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves pictures to the phone album.
 */
public class PictureUtil {

    /** Saves the bitmap as a JPEG into the album (Pictures), toasts the outcome, returns success. */
    public static boolean saveBitmap2(Context context, Bitmap bitmap) {
        // The millisecond timestamp gives each save its own file name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            // From Android 10 on, the MediaStore insert places the image under Pictures through
            // RELATIVE_PATH, with no file path needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                // The returned uri is the new album entry, and its output stream receives the JPEG
                // bytes.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream os = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
            } else {
                // Older versions write to the public Pictures directory directly; mkdirs creates
                // it if it is missing.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, fileName);
                try (OutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
                // Registers the written picture with the MediaStore so it shows in the gallery.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            }
            StyleToastUtil.showToastShort("保存成功");
            return true;
        } catch (Exception e) {
            MyLog.e("保存图片失败: " + e);
            StyleToastUtil.showToastShort("保存失败");
            return false;
        }
    }
}
