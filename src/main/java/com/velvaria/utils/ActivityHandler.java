package com.velvaria.utils;

public class ActivityHandler {
}
