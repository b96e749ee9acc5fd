package com.velvaria.utils;

public class UriUtils {
}
