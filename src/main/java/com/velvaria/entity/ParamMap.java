package com.velvaria.entity;

import java.util.HashMap;

/**
 * Request parameters and reply values by name. The reply of a request comes back in the same
 * shape, so callers read its values as text with getString.
 */
public class ParamMap<K, V> extends HashMap<K, V> {

    private static final long serialVersionUID = 1L;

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
