package com.velvaria.utils;

public class UserHelper {
}
