package com.velvaria.utils;

public class ImageCompressor {
}
