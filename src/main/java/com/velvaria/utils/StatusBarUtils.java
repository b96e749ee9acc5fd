package com.velvaria.utils;

public class StatusBarUtils {
}
