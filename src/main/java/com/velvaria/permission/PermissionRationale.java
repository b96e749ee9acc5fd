package com.velvaria.permission;

public interface PermissionRationale {
}
