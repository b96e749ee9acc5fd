package com.velvaria.entity;

public class WeddingPlannerTuiJian {
}
