/*
 * Display helpers plus raw-resource reading: dp to pixel conversion, screen size in pixels, a 0-1
 * alpha as hex, and loading a res/raw file as UTF-8 text.
 */
package com.obdara.app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        // Delegates to dpToPx, so both names give the same value.
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A 0-1 alpha as two hex digits, e.g. "0.5" gives "80"; "FF" when empty or not a number.
     */
    public static String convertAlpha(String alpha) {
        try {
            // Math.round of 0.5 × 255 = 127.5 gives 128, which %02X prints as 80.
            return String.format("%02X", Math.round(Float.parseFloat(alpha) * 255));
        } catch (NumberFormatException | NullPointerException e) {
            return "FF";
        }
    }

    /**
     * The text of the bundled file res/raw/{name}, or null when there is none.
     */
    public static String readString(Context context, String name) {
        // getIdentifier gives 0 when no raw resource has that name, which is how the null case
        // arises.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            return null;
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after the whole file is read, so a multi-byte character split
            // across two buffer reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
