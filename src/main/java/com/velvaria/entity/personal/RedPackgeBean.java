package com.velvaria.entity.personal;

public class RedPackgeBean {
}
