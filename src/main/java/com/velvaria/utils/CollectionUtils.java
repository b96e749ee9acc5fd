package com.velvaria.utils;

public class CollectionUtils {
}
