package com.velvaria.utils;

public class ShareDialog {
}
