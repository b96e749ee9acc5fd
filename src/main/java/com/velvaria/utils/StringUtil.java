package com.velvaria.utils;

public class StringUtil {
}
