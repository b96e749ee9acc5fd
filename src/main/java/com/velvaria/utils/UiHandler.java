package com.velvaria.utils;

public class UiHandler {
}
