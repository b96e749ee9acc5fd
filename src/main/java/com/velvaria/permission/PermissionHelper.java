package com.velvaria.permission;

public class PermissionHelper {
}
