package com.velvaria.entity.zenrelor;

public class DesignerDetailsEntity {
}
