package com.obdara.app.utils;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtils {

    /**
     * The drawable's id by name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Takes a name or a path such as "drawable/loading.gif"; folders and extension are dropped.
     * Gives -1 when no drawable matched.
     */
    public static int getResourceId(Context context, String nameOrPath) {
        if (TextUtils.isEmpty(nameOrPath)) {
            return -1;
        }
        String name = nameOrPath.substring(nameOrPath.lastIndexOf('/') + 1);
        // Only the last extension goes, e.g. "img/icon.9.png" gives "icon.9". A name starting with
        // its only dot, such as ".png", is kept whole.
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        int id = getDrawableId(context, name);
        // Unlike getDrawableId, no match gives -1 rather than 0.
        return id == 0 ? -1 : id;
    }
}
