package com.velvaria.utils;

public class UserUtils {
}
