package com.velvaria.utils;

public class LogUtil {
}
