package com.velvaria.utils;

public class TextSpanUtils {
}
