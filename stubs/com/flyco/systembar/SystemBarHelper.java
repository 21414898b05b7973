// Stand-in for the status bar helper of com.flyco.systembar: the status bar height.
package com.flyco.systembar;

import android.content.Context;
import android.content.res.Resources;

public class SystemBarHelper {
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
