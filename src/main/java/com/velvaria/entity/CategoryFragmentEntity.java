package com.velvaria.entity;

public class CategoryFragmentEntity {
}
