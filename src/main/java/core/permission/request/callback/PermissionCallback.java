package core.permission.request.callback;

import java.util.List;

/** The outcome of a {@link core.permission.request.PermissionRequest}. */
public interface PermissionCallback {

    /**
     * @param isGranted         true when every requested permission is granted
     * @param permissions       the permissions asked for
     * @param deniedPermissions those of them that are refused (empty when isGranted)
     */
    void onResult(boolean isGranted, List<String> permissions, List<String> deniedPermissions);
}
