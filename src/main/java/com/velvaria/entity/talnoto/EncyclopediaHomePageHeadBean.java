package com.velvaria.entity.talnoto;

public class EncyclopediaHomePageHeadBean {
}
