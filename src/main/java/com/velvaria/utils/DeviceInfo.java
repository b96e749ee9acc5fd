package com.velvaria.utils;

public class DeviceInfo {
}
