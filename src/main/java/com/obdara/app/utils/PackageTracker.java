/*
 * Writes the given activity or package name to the debug log under the tag PackageTracker; nothing
 * else is recorded.
 */
package com.obdara.app.utils;

import android.util.Log;

public class PackageTracker {
    private static final String TAG = "PackageTracker";

    public static void trackActivity(String activityName) {
        Log.d(TAG, "activity: " + activityName);
    }

    public static void trackPackage(String packageName) {
        Log.d(TAG, "package: " + packageName);
    }
}
