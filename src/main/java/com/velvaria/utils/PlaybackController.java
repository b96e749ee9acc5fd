package com.velvaria.utils;

public class PlaybackController {
}
