/*
 * One shared Gson instance, which is thread-safe, parses JSON into the given class; malformed JSON
 * throws JsonSyntaxException.
 */
package com.dallelin.utils;

import com.google.gson.Gson;

/**
 * Gson helpers.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
