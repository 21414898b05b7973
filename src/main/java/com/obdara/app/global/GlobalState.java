package com.obdara.app.global;

import java.util.Map;

/**
 * Values shared across the app through static fields.
 */
public class GlobalState {
    /**
     * The replace rules that AppConfig.init reads from the bundled "replace" file.
     */
    public static Map<String, String> replaceRules;
}
