package com.velvaria.utils;

public class ScreenUtils {
}
