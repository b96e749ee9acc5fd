package com.velvaria.utils;

import java.util.Collection;
import app.core.util.StringUtils;

/**
 * Checks on strings, lists and objects, the click guard and the login check; the rules live in
 * {@link StringUtils}.
 */
public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return StringUtils.isNotEmpty(list);
    }
}
