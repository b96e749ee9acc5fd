package com.velvaria.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads single fields of an org.json object without exceptions: a missing key or a JSON null
 * reads as "" (numbers as 0); a nested object or array reads as its JSON text.
 */
public class JsonFieldReader {

    private static JsonFieldReader instance;

    private final Gson gson = new Gson();

    public static synchronized JsonFieldReader getInstance() {
        if (instance == null) {
            instance = new JsonFieldReader();
        }
        return instance;
    }

    public static JsonFieldReader get() {
        return getInstance();
    }

    public String getString(JSONObject obj, String key) {
        if (obj == null || key == null || !obj.has(key) || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    public String readString(JSONObject obj, String key) {
        return getString(obj, key);
    }

    /** 0 when missing or not a number. */
    public int getInt(JSONObject obj, String key) {
        if (obj == null || key == null) {
            return 0;
        }
        return obj.optInt(key, 0);
    }

    public int readInt(JSONObject obj, String key) {
        return getInt(obj, key);
    }

    public long readLong(JSONObject obj, String key) {
        if (obj == null || key == null) {
            return 0L;
        }
        return obj.optLong(key, 0L);
    }

    /** The object as JSON text. */
    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
