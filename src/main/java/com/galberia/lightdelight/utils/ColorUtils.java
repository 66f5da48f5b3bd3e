package com.galberia.lightdelight.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * "#RRGGBB"; the alpha is left out.
     */
    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Parses the hex digits (without "#") as an opaque colour. The text comes from a field on
     * every edit, so an empty or wrong entry gives black instead of throwing.
     */
    public static int parseHexColor(String hex) {
        try {
            return 0xFF000000 | (int) (Long.parseLong(hex.trim(), 16) & 0xFFFFFF);
        } catch (NumberFormatException e) {
            return Color.BLACK;
        }
    }
}
