package com.velvaria.utils;

public class ImageDownloadTask {
}
