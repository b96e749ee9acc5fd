package com.velvaria.utils;

public class DensityUtils {
}
