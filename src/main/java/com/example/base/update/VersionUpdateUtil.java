package com.example.base.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.example.base.BaseApplication;

import java.io.File;

/**
 * Where the downloaded APK is kept, and handing it to the system installer.
 */
public class VersionUpdateUtil {
    private static final String APK_NAME = "update.apk";

    public static String getVersionFilePath() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, APK_NAME).getAbsolutePath();
    }

    /**
     * Opens the installer for the downloaded APK. From Android 7 the installer reads it through the
     * app's FileProvider, with a read grant, as it can't open the app's own folders; older
     * installers take a file uri.
     */
    public static void installApk(Context context) {
        File apk = new File(getVersionFilePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
