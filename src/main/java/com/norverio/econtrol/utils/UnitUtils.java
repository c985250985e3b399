package com.norverio.econtrol.utils;

import java.util.Locale;

/**
 * Converts the bed's heights, hex strings of millimetres, into the units the screens show.
 */
public class UnitUtils {

    public static String hexTomm(String hex) {
        return String.valueOf(Integer.parseInt(hex, 16));
    }

    /**
     * Whole centimetres, so that they can be parsed back as an int.
     */
    public static String mmTocm(String hex) {
        return String.valueOf(Integer.parseInt(hex, 16) / 10);
    }

    public static String hexToInch(String hex) {
        return String.format(Locale.US, "%.1f", Integer.parseInt(hex, 16) / 25.4f);
    }
}
