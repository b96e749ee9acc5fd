package com.velvaria.utils;

public class PictureCut {
}
