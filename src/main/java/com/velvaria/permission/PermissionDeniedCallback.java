package com.velvaria.permission;

/**
 * Asked to explain a permission the user refused before; call deniedPermissions.resume() to ask
 * again.
 */
public interface PermissionDeniedCallback {

    void showRationale(int requestCode, DeniedPermissions deniedPermissions);
}
