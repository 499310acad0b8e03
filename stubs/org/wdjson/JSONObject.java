// Stand-in for org.wdjson.JSONObject, the vendored JSON class of the recharge SDK, which no registry
// serves: a map of values parsed and written through org.json. Numbers read from JSON are Doubles;
// nothing throws a checked exception (bad JSON gives an IllegalArgumentException).
package org.wdjson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JSONObject {
    public Map<String, Object> map;

    public JSONObject() {
        map = new LinkedHashMap<>();
    }

    public JSONObject(Map<String, Object> values) {
        map = new LinkedHashMap<>(values);
    }

    public JSONObject(String json) {
        this();
        try {
            org.json.JSONObject parsed = new org.json.JSONObject(json);
            Iterator<String> keys = parsed.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(parsed.get(key)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject(value.toString());
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == org.json.JSONObject.NULL) {
            return null;
        }
        return value;
    }

    private static Object toJson(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).toJson();
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value == null ? org.json.JSONObject.NULL : value;
    }

    private org.json.JSONObject toJson() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                json.put(e.getKey(), toJson(e.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public JSONObject getJSONObject(String key) {
        Object value = map.get(key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public JSONObject put(String key, String value) {
        map.put(key, value);
        return this;
    }

    public JSONObject put(String key, int value) {
        map.put(key, value);
        return this;
    }

    public JSONObject put(String key, JSONObject value) {
        map.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
