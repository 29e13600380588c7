/*
 * Turns byte counts into short texts for the screens.
 */
package com.velnotro.huanji.utils;

import java.util.Locale;

/**
 * Size formatting.
 */
public class DataCleanManager {

    /**
     * Bytes as a short B/KB/MB/GB text.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        // Starting at -1 makes the first division give KB, and the loop stops at GB: 1536 becomes
        // 1.50KB, and 5·1024⁴ becomes 5120.00GB.
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
