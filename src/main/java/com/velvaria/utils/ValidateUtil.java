package com.velvaria.utils;

public class ValidateUtil {
}
