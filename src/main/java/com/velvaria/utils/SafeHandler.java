package com.velvaria.utils;

public class SafeHandler {
}
