package com.velvaria.entity;

public class MarriageRegistry {
}
