/*
 * parser2javaBean passes the JSON text and target class straight to one default-configured Gson
 * object created with the class, so any Gson failure reaches the caller unchanged.
 */
package com.li.network.http.Parser;

import com.google.gson.Gson;

/**
 * Gson-based IParser, one shared instance.
 */
public class JsonParser implements IParser {
    private static final JsonParser instance = new JsonParser();
    private final Gson gson = new Gson();

    private JsonParser() {
    }

    public static JsonParser getInstance() {
        return instance;
    }

    @Override
    public <T> T parser2javaBean(String json, Class<T> res) {
        return gson.fromJson(json, res);
    }
}
