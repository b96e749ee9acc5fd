package com.velvaria.utils.json;

public class GsonImpl {
}
