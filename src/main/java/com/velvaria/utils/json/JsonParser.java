/*
 * Holds the one Gson used by GsonHelper and JsonUtil, in a singleton created lazily under a lock.
 * Both fromJson overloads give null for null, empty or malformed text; the Type form serves
 * generic targets such as a list type built with a TypeToken, and parse and parseObject are other
 * names for the Class form.
 */
package com.velvaria.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson mapping between JSON text and beans; text that does not map gives null.
 */
public class JsonParser {

    private static JsonParser instance;

    private final Gson gson = new Gson();

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * T is whatever the caller assigns the result to, so a mismatch between T and type fails at
     * the caller's assignment, not inside this method.
     */
    public <T> T fromJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
