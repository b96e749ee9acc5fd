package com.velvaria.entity;

public class DirectStoryListEntity {
}
