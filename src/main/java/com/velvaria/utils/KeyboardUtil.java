package com.velvaria.utils;

public class KeyboardUtil {
}
