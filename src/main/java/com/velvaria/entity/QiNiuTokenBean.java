package com.velvaria.entity;

public class QiNiuTokenBean {
}
