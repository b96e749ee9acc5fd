package com.velvaria.utils;

public class AnalyticsUtils {
}
