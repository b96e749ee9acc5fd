package com.velvaria.permission;

import java.util.List;

/**
 * The outcome of a runtime permission request, handed over by
 * {@link PermissionHelper#onRequestPermissionsResult}.
 */
public interface PermissionListener {

    /** Called with the granted permissions when every requested permission was granted. */
    void onPermissionSucceed(int requestCode, List<String> grantPermissions);

    /** Called with the refused permissions when at least one was refused. */
    void onPermissionFailed(int requestCode, List<String> deniedPermissions);
}
