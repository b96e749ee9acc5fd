package com.velvaria.entity;

public class ForumPush {
}
