package com.velvaria.entity;

public class DirectLinks {
}
