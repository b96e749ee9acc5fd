package com.velvaria.utils;

public class ToastUtil {
}
