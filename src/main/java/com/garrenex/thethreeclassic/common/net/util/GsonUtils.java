/*
 * Holds one Gson instance and uses it to parse JSON text into an instance of the given class.
 */
package com.garrenex.thethreeclassic.common.net.util;

import com.google.gson.Gson;

/**
 * Shared Gson for parsing replies.
 */
public class GsonUtils {
    private static GsonUtils gsonUtils;
    private final Gson gson = new Gson();

    public static GsonUtils init() {
        if (gsonUtils == null) {
            gsonUtils = new GsonUtils();
        }
        return gsonUtils;
    }

    public <T> T fromJsonObject(String json, Class<T> clazz) {
        // Malformed JSON makes Gson throw JsonSyntaxException to the caller.
        return gson.fromJson(json, clazz);
    }
}
