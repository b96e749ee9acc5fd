package com.velvaria.entity.im;

public class JsForIM {
}
