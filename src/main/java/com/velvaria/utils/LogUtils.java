package com.velvaria.utils;

public class LogUtils {
}
