package com.velvaria.utils.update;

public class EventUtils {
}
