package com.velvaria.utils;

public class DateTimeHelper {
}
