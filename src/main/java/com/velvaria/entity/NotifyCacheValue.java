package com.velvaria.entity;

public class NotifyCacheValue {
}
