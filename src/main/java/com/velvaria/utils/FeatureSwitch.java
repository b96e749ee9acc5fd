package com.velvaria.utils;

/**
 * Features that can be switched off.
 */
public class FeatureSwitch {

    /** Whether operation (staff) entries are shown. */
    public static boolean operationEnabled = true;
}
