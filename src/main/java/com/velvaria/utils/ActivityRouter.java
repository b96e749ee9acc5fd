package com.velvaria.utils;

public class ActivityRouter {
}
