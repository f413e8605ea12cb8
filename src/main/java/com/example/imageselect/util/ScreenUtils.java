/*
 * Reads the display width in pixels from the context's current resource metrics.
 */
package com.example.imageselect.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
