/*
 * Lazily creates one shared instance, under a lock, whose fromJson and toJson forward to
 * JsonParser and so return null for null, empty or malformed text.
 */
package com.velvaria.utils.json;

/**
 * Gson mapping between JSON text and beans (see {@link JsonParser}).
 */
public class JsonUtil {

    private static JsonUtil instance;

    public static synchronized JsonUtil getInstance() {
        if (instance == null) {
            instance = new JsonUtil();
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return JsonParser.getInstance().fromJson(json, type);
    }

    public String toJson(Object value) {
        return JsonParser.getInstance().toJson(value);
    }
}
