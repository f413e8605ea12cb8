/*
 * Parses number text leniently, turning any failure into 0, and formats sizes and two-decimal
 * values.
 */
package com.example.base.utils;

import com.example.base.manager.DataCleanManager;

import java.util.Locale;

/**
 * Number parsing and formatting of user input and sizes.
 */
public class StringUtil {

    /** Integer text to int; blank or bad text gives 0. */
    public static int StringTurnToInt(String str) {
        try {
            // Text with decimals such as "12.5" fails here and gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Number text (may have decimals) to int, decimals dropped; blank or bad text gives 0. */
    public static int StringTurnToInt2(String str) {
        try {
            // The cast drops the fraction toward zero, so "12.9" gives 12 and "-3.7" gives -3.
            return (int) Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Byte count as readable size, e.g. 1536 gives "1.50KB". */
    public static String getFormatSize(long size) {
        return DataCleanManager.getFormatSize(size);
    }

    /** Two decimals, e.g. 42.5 gives "42.50". */
    public static String getTwoDecimal(float value) {
        // Locale.US keeps the dot as the decimal separator on every device.
        return String.format(Locale.US, "%.2f", value);
    }
}
