/*
 * Sends debug and error messages to Logcat under one fixed tag.
 */
package com.example.base.utils;

import android.util.Log;

/**
 * App logger with one tag.
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
