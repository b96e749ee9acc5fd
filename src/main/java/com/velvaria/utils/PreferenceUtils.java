package com.velvaria.utils;

public class PreferenceUtils {
}
