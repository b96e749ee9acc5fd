package com.velvaria.utils;

public class AppConfig {
}
