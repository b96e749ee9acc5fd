package com.velvaria.utils;

public class ToastHelper {
}
