package com.velvaria.permission;

public interface RationaleListener {
}
