package com.velvaria.permission;

public interface PermissionDeniedCallback {
}
