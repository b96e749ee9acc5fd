package com.velvaria.utils;

public class DisplayUtil {
}
