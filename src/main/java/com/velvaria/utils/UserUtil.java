package com.velvaria.utils;

public class UserUtil {
}
