package com.velvaria.utils;

public class ImagePathUtil {
}
