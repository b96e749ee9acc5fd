package com.velvaria.entity;

public class DirectProductSkuDetailsEntity {
}
