package com.velvaria.utils;

public class TextureVideoView {
}
