package com.velvaria.utils;

public class SharedPrefsUtil {
}
