/*
 * Formats sizes for display and tests file paths against lists of extensions.
 */
package com.obdara.app.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class FileUtils {

    /**
     * A readable size, e.g. 1536 gives "1.5 KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or TB is reached: 1536 becomes 1.5 in
        // KB, and anything past TB stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.#").format(value) + " " + units[unit];
    }

    /**
     * Whether the path ends in one of the extensions, ignoring case.
     */
    public static boolean matchesExtension(String path, String[] extensions) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            // Adding the dot keeps extension jpg from matching a name such as photoxjpg.
            if (lower.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
