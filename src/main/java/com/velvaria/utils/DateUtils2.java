package com.velvaria.utils;

public class DateUtils2 {
}
