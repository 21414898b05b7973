/*
 * Returns a new, empty ExtraConfig on each call; the Context is not read.
 */
package com.obdara.app.uiconfig;

import android.content.Context;

public class ExtraConfigLoader {

    public static ExtraConfig load(Context context) {
        return new ExtraConfig();
    }
}
