/*
 * Blends two hex colours by a fraction, for example to follow scroll or animation progress. Each
 * colour is parsed into a 32-bit ARGB value. Each of its four bytes is then interpolated
 * separately and written back as two upper-case hex digits.
 */
package com.belberel.b2b.lcz.utils;

import java.util.Locale;

/**
 * Colour blending helpers.
 */
public class ColorUtil {

    /**
     * Blends two colours channel by channel (alpha, red, green, blue). A fraction of 0 gives the
     * start colour, 1 the end colour; values outside 0..1 are clamped. The colours are "#RRGGBB"
     * or "#AARRGGBB"; the result is always "#AARRGGBB", ready for Color.parseColor.
     */
    public static String caculateColor(String startColor, String endColor, float fraction) {
        if (fraction < 0f || Float.isNaN(fraction)) {
            fraction = 0f;
        } else if (fraction > 1f) {
            fraction = 1f;
        }
        // These are long rather than int because "FF" plus six digits exceeds Integer.MAX_VALUE,
        // so Integer.parseInt would reject it.
        long start = parse(startColor);
        long end = parse(endColor);
        StringBuilder sb = new StringBuilder("#");
        // Shifts 24, 16, 8 and 0 pick alpha, red, green and blue in that order, matching the
        // #AARRGGBB output.
        for (int shift = 24; shift >= 0; shift -= 8) {
            int s = (int) ((start >> shift) & 0xFF);
            int e = (int) ((end >> shift) & 0xFF);
            // Example: #000000 to #FFFFFF at 0.5 gives 127.5 in each colour channel, which rounds
            // to 128, so the result is "#FF808080".
            int c = Math.round(s + (e - s) * fraction);
            sb.append(String.format(Locale.US, "%02X", c));
        }
        return sb.toString();
    }

    private static long parse(String color) {
        String hex = color == null ? "" : color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() == 6) {
            hex = "FF" + hex;
        }
        if (hex.length() != 8) {
            throw new IllegalArgumentException("Unknown color: " + color);
        }
        return Long.parseLong(hex, 16);
    }
}
