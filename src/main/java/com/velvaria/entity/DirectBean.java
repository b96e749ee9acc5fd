package com.velvaria.entity;

public class DirectBean {
}
