package com.velvaria.permission;

/**
 * Asked to explain a permission the user refused before; call rationale.resume() to ask again.
 */
public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, PermissionRationale rationale);
}
