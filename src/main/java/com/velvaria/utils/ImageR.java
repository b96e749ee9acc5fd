package com.velvaria.utils;

public class ImageR {
}
