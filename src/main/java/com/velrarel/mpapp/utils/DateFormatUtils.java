/*
 * Reshapes date text for display.
 */
package com.velrarel.mpapp.utils;

public class DateFormatUtils {

    /**
     * "yyyy-MM-dd" as month and day, e.g. "2024-05-01" gives "05月01日".
     */
    public static String formatDate(String date) {
        // Input with fewer than two dashes throws ArrayIndexOutOfBoundsException; leading zeros
        // are kept as typed.
        String[] parts = date.split("-");
        return parts[1] + "月" + parts[2] + "日";
    }
}
