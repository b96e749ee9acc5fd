package com.velvaria.utils;

public class ListUtils {
}
