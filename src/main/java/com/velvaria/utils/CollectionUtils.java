package com.velvaria.utils;

import java.util.Collection;
import java.util.Map;
import app.core.util.StringUtils;

/**
 * Checks on strings, lists and objects, the click guard and the login check; the rules live in
 * {@link StringUtils}.
 */
public class CollectionUtils {

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isEmpty(Collection<?> list) {
        return StringUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }

    public static boolean isNotEmpty(Object obj) {
        return StringUtils.isNotEmpty(obj);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return StringUtils.isNotEmpty(map);
    }
}
