package com.velvaria.utils;

public class UiHelper {
}
