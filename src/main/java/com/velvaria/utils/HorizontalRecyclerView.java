package com.velvaria.utils;

public class HorizontalRecyclerView {
}
