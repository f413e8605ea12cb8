/*
 * Computes one fixed APK path that serves both as the download target and as the file for the
 * install intent, and starts the system installer on that file.
 */
package com.example.base.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.example.base.BaseApplication;

import java.io.File;

/**
 * Where the downloaded APK is kept, and handing it to the system installer.
 */
public class VersionUpdateUtil {
    /**
     * The name is fixed, so each new download replaces the previous APK.
     */
    private static final String APK_NAME = "update.apk";

    public static String getVersionFilePath() {
        Context context = BaseApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files dir is used instead. The download and the install must resolve to the same
        // directory to find the same file.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, APK_NAME).getAbsolutePath();
    }

    /**
     * Opens the installer for the downloaded APK. A file uri is used; MyApplication relaxes the
     * StrictMode VM policy so it may leave the app.
     */
    public static void installApk(Context context) {
        File apk = new File(getVersionFilePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
