package com.velvaria.utils;

public class CheckUtils {
}
