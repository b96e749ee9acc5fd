package com.velvaria.utils;

public class EventUtil {
}
