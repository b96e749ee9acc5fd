package com.velvaria.entity.hotel;

public class CouponsListEntity {
}
