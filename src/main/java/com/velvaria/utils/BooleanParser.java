package com.velvaria.utils;

public class BooleanParser {
}
