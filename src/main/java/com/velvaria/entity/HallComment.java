package com.velvaria.entity;

public class HallComment {
}
