package com.velvaria.utils;

public class ResourceHelper {
}
