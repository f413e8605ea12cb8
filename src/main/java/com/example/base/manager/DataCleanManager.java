/*
 * Turns a byte count into a short size text by dividing by 1024 until the value fits a unit.
 */
package com.example.base.manager;

import java.math.BigDecimal;

/**
 * Size formatting for file and cache sizes.
 */
public class DataCleanManager {

    /** Formats a byte count as B, KB, MB, GB or TB with two decimals. */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Stops at TB, so 2048 TB shows as "2048.00TB"; values below 1024 stay in B, so 500 gives
        // "500.00B".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
