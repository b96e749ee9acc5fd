package com.velvaria.permission;

public interface DeniedPermissions {
}
