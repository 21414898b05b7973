package com.obdara.app.uiconfig;

import android.content.Context;

import com.obdara.app.utils.DensityUtils;
import com.google.gson.Gson;

public class NavConfigLoader {

    /**
     * Reads the bundled nav file (res/raw/nav.json); empty menus when there is none.
     */
    public static NavConfig load(Context context) {
        NavConfig navConfig = new Gson().fromJson(DensityUtils.readString(context, "nav"), NavConfig.class);
        // Gson returns null for null or empty text, as when res/raw/nav is missing. Malformed JSON
        // still throws.
        return navConfig == null ? new NavConfig() : navConfig;
    }
}
