package com.velvaria.utils;

public class ContextHelper {
}
