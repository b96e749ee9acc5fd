package com.velvaria.utils;

public class UserInfoUtils {
}
