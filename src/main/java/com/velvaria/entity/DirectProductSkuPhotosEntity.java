package com.velvaria.entity;

public class DirectProductSkuPhotosEntity {
}
