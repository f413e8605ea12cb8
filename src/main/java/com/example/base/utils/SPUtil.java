/*
 * Reads and writes values in one private SharedPreferences file named "app_data"; every call looks
 * the file up again through the context.
 */
package com.example.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Get/put of the app's SharedPreferences values.
 */
public class SPUtil {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right afterwards already sees the new value.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * After removal, the getters return their defaults for this key.
     */
    public static void deleteKeyData(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
