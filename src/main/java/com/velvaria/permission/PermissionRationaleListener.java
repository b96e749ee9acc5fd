package com.velvaria.permission;

/**
 * Asked to explain a permission the user refused before; call request.resume() to ask again.
 */
public interface PermissionRationaleListener {

    void showRequestPermissionRationale(int requestCode, PermissionRequest request);
}
