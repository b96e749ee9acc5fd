package com.velvaria.utils;

public class CacheUtils {
}
