package com.velvaria.utils;

public class PhotoListParser {
}
