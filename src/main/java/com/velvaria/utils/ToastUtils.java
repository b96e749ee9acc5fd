package com.velvaria.utils;

public class ToastUtils {
}
