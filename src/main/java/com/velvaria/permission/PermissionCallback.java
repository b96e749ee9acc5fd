package com.velvaria.permission;

public interface PermissionCallback {
}
