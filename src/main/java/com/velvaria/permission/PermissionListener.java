package com.velvaria.permission;

public interface PermissionListener {
}
