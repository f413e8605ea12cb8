/*
 * A single static check of the running platform's API level, for callers that branch on it.
 */
package com.example.imageselect.util;

import android.os.Build;

public class VersionUtils {

    /**
     * Android 10 (Q, API 29) or later.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
