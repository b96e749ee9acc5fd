package com.velvaria.utils;

public class ShopNavigator {
}
