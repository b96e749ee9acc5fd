package com.velvaria.entity.shence;

public class ShenceFourKongPage {
}
