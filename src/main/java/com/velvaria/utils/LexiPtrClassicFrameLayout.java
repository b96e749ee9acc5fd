package com.velvaria.utils;

public class LexiPtrClassicFrameLayout {
}
