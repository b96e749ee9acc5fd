package com.velvaria.utils;

public interface OnSliderListener {
}
