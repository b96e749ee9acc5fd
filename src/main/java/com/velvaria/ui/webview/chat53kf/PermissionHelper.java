package com.velvaria.ui.webview.chat53kf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Runtime permission checks for the web chat's picture upload.
 */
public class PermissionHelper {

    /** Runtime permissions exist from Android 6 on. */
    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions of the list that are not granted yet. */
    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        for (int i = permissions.size() - 1; i >= 0; i--) {
            if (hasPermission(activity, permissions.get(i))) {
                permissions.remove(i);
            }
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
        }
    }
}
