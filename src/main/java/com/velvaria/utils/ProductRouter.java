package com.velvaria.utils;

public class ProductRouter {
}
