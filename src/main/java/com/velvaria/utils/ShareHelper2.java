package com.velvaria.utils;

public class ShareHelper2 {
}
