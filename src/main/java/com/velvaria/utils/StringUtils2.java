package com.velvaria.utils;

public class StringUtils2 {
}
