package com.velvaria.utils;

public class FeatureSwitch {
}
