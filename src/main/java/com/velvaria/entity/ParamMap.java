package com.velvaria.entity;

import androidx.collection.ArrayMap;

/**
 * Request parameters and reply values by name, an ArrayMap so that it goes straight into the
 * Retrofit query maps. The reply of a request comes back in the same shape, so callers read its
 * values as text with getString.
 */
public class ParamMap<K, V> extends ArrayMap<K, V> {

    /** The value under key as text, or null when there is none. */
    public String getString(Object key) {
        return getString(key, null);
    }

    /** The value under key as text, or defaultValue when there is none. */
    public String getString(Object key, String defaultValue) {
        V value = get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}
