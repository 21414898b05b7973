package com.obdara.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {

    /**
     * Replace rules as JSON text, e.g. {"old": "new"}; throws JsonSyntaxException on bad JSON.
     */
    public static Map<String, String> parse(String json) {
        // Null or empty text gives null, not an empty map.
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
