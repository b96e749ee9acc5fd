package com.velvaria.utils;

public class YouMengUtils {
}
