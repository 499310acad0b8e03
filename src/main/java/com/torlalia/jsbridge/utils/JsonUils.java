/*
 * JSON helpers that mix libraries: Gson parses objects, fastjson builds arrays, and org.json
 * builds the {code, message} replies, with addParams wrapping put so that none of the reply
 * builders throw.
 */
package com.torlalia.jsbridge.utils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

/**
 * json 转换工具
 */
public class JsonUils {

    /**
     * 字符串解析为对象，解析失败返回 null
     */
    public static <T> T parseStringToGson(String str, Class<T> clazz) {
        // Malformed JSON or a type mismatch gives null instead of an exception.
        try {
            return new Gson().fromJson(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JSONArray listToJSonArray(List list) {
        JSONArray array = new JSONArray();
        // A null list gives an empty array rather than null.
        if (list != null) {
            array.addAll(list);
        }
        return array;
    }

    public static JSONObject getSuccess() {
        JSONObject json = new JSONObject();
        // The success reply always uses code 0 and the message "success".
        addParams(json, "code", 0);
        addParams(json, "message", "success");
        return json;
    }

    public static JSONObject getFailMsg(int code, String message) {
        JSONObject json = new JSONObject();
        addParams(json, "code", code);
        addParams(json, "message", message);
        return json;
    }

    public static JSONObject addParams(JSONObject json, String key, Object value) {
        try {
            // org.json's put throws for a null key or for a NaN or infinite number; the error is
            // printed and json is returned without that entry.
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
