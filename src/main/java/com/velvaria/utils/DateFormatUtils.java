package com.velvaria.utils;

public class DateFormatUtils {
}
