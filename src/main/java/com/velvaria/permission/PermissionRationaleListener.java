package com.velvaria.permission;

public interface PermissionRationaleListener {
}
