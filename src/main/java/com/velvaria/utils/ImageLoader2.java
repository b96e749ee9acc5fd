package com.velvaria.utils;

public class ImageLoader2 {
}
