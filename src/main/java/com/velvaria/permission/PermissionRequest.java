package com.velvaria.permission;

public interface PermissionRequest {
}
