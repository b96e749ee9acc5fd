package com.app.utils;

public class Loger {
}
