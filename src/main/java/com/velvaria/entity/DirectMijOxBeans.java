package com.velvaria.entity;

public class DirectMijOxBeans {
}
