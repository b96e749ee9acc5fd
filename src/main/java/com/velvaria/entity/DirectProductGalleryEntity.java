package com.velvaria.entity;

public class DirectProductGalleryEntity {
}
