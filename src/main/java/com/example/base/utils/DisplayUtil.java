/*
 * Overwrites densityDpi in the given resources' configuration and pushes it back with
 * updateConfiguration, so their display metrics are recomputed from the stable density.
 */
package com.example.base.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Keeps the display density at the device's stable value, ignoring the user's display size
 * setting.
 */
public class DisplayUtil {

    public static void disabledDisplayDpiChange(Resources res) {
        Configuration configuration = res.getConfiguration();
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
}
