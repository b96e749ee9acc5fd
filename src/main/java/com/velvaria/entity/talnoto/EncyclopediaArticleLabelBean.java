package com.velvaria.entity.talnoto;

public class EncyclopediaArticleLabelBean {
}
