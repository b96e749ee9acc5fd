/*
 * Maps beans to JSON text and maps text or UTF-8 bytes back into a bean or a list, using one Gson
 * held by each instance. Single-object reads give null for null, empty or malformed text, and list
 * reads give an empty list, in place of a thrown JsonSyntaxException.
 */
package com.velvaria.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The Gson implementation of {@link JsonUtils}; text that does not map gives null.
 */
public class GsonImpl extends JsonUtils {

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T toObject(String json, Class<T> beanClass) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, beanClass);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    @Override
    public <T> T toObject(byte[] json, Class<T> beanClass) {
        // The bytes are decoded as UTF-8 and then take the String path; a null array gives null.
        return json == null ? null : toObject(new String(json, Charset.forName("UTF-8")), beanClass);
    }

    @Override
    public <T> List<T> toList(String json, Class<T> beanClass) {
        List<T> list = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            // The text is first read as a JsonArray and each element is then mapped on its own; a
            // JsonSyntaxException on a later element returns the elements mapped before it, so [a,
            // b, "x"] read as a bean list gives two items.
            JsonArray array = gson.fromJson(json, JsonArray.class);
            if (array != null) {
                for (JsonElement element : array) {
                    list.add(gson.fromJson(element, beanClass));
                }
            }
        } catch (JsonSyntaxException e) {
            return list;
        }
        return list;
    }
}
