package com.velvaria.utils;

public class HorizontalViewPager {
}
