/*
 * Produces a writable target path for a compressed clip, creating the cache subfolder first.
 */
package com.dranobex.shop.util;

import com.dranobex.shop.MyApplication;

import java.io.File;

/**
 * Output paths for compressed videos: a new .mp4 name in the app's cache folder on every call.
 */
public class FileOutPathUtil {

    public static String getOutPath() {
        File dir = new File(MyApplication.getApplication().getCacheDir(), "video");
        // The return value is ignored because the folder may already exist; only its presence
        // matters.
        dir.mkdirs();
        // Names differ only by millisecond, so two calls within the same millisecond return the
        // same path.
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
