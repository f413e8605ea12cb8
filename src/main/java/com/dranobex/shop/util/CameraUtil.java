package com.dranobex.shop.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system camera to record a video; the clip's uri comes back in onActivityResult as the
 * result intent's data under the given request code.
 */
public class CameraUtil {

    public static void cameraVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The recorded clip as a file path for the compressor: a file uri's own path, or for the content
     * uri that current cameras return, a copy of the clip in the cache folder. A clip that can't be
     * read gives the uri's path, which the compressor then reports as a failure.
     */
    public static String videoPath(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            File copy = File.createTempFile("REC_", ".mp4", context.getCacheDir());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        } catch (IOException e) {
            return uri.getPath();
        }
    }
}
