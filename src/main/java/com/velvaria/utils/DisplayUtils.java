package com.velvaria.utils;

public class DisplayUtils {
}
