/*
 * Reads this app's version and checks whether another package is installed, both through
 * PackageManager. Also copies text to the clipboard with a toast, and converts yuan text to
 * integer cents using BigDecimal, so no floating-point error creeps in.
 */
package com.example.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.base.BaseApplication;
import com.example.base.view.StyleToastUtil;

import java.math.BigDecimal;

/**
 * App info, clipboard and money helpers.
 */
public class AppUtil {

    /**
     * Returns an empty string when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up this app's own package; NameNotFoundException becomes null, which the callers map
     * to their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the app with this package name is installed. */
    public static boolean isInstallByread(String packageName) {
        // Uses the application context, so it can be called without an activity.
        return getPackageInfo(BaseApplication.getInstance(), packageName) != null;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Copies the text to the clipboard and toasts. */
    public static void copyContent(String content) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is stored as plain text.
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        StyleToastUtil.showToastShort("复制成功");
    }

    /** Money text in yuan to cents, e.g. "380.5" gives 38050; blank or bad text gives 0. */
    public static int StringTurnToInt3(String money) {
        try {
            // Null or non-numeric text throws, and both are caught below. Rounding is HALF_UP, so
            // "1.005" becomes 100.5 cents and then 101.
            return new BigDecimal(money.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
