/*
 * Lazily creates one shared instance, under a lock, that forwards both calls to JsonParser, so
 * null, empty or malformed JSON gives null here as well.
 */
package com.velvaria.utils.json;

/**
 * Gson mapping between JSON text and beans (see {@link JsonParser}).
 */
public class GsonHelper {

    private static GsonHelper instance;

    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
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
