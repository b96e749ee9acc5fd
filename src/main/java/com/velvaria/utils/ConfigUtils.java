package com.velvaria.utils;

public class ConfigUtils {
}
