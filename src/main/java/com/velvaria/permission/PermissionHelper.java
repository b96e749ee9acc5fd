/*
 * Builds runtime permission requests, explains them, and turns the system's answers into success
 * or refusal callbacks. A Request records its host (an activity or a fragment), the permissions, a
 * request code and up to three kinds of rationale listener. request() then either delivers an
 * all-granted result at once, hands itself to a listener to be resumed or cancelled, or asks the
 * system. Every path ends in the host's own onRequestPermissionsResult, which the screen forwards
 * to the static onRequestPermissionsResult to split the answer. The hasAlwaysDeniedPermission
 * checks and SettingDialog cover permissions the system will no longer ask for. No state is shared
 * between requests.
 */
package com.velvaria.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: with(activity).requestCode(c).permission(...).rationale(...).request()
 * asks the system for what is not granted yet (after the rationale, for permissions refused
 * before). The screen passes its onRequestPermissionsResult to
 * {@link #onRequestPermissionsResult}, which reports success or the refused permissions. When
 * everything is already granted the screen's onRequestPermissionsResult is called at once.
 */
public class PermissionHelper {

    /**
     * A request built on an activity asks and delivers through that activity; one built on a
     * fragment does both through the fragment.
     */
    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(null, fragment);
    }

    /** A context that is no Activity cannot show the system dialog; such requests report refusal. */
    public static Request with(Context context) {
        // A non-Activity context leaves both hosts null, so request() finds no host and returns
        // without asking or delivering anything.
        return new Request(context instanceof Activity ? (Activity) context : null, null);
    }

    public static Request request(Fragment fragment) {
        return with(fragment);
    }

    /**
     * Returns true only when every listed permission is granted. With no permissions the loop
     * never runs and the answer is true, while a null context answers false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Sorts the system's answer into granted and refused and tells the listener. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        // With no listener the system's answer is dropped.
        if (listener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(permissions, grantResults, granted, denied);
        // Success requires an empty denied list: for ["A","B"] with results [GRANTED, DENIED], the
        // listener gets onPermissionFailed with ["B"].
        if (denied.isEmpty()) {
            listener.onPermissionSucceed(requestCode, granted);
        } else {
            listener.onPermissionFailed(requestCode, denied);
        }
    }

    /**
     * Applies the same sorting as the PermissionListener form, for a PermissionCallback.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(permissions, grantResults, granted, denied);
        if (denied.isEmpty()) {
            callback.onPermissionSucceed(requestCode, granted);
        } else {
            callback.onPermissionFailed(requestCode, denied);
        }
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults,
                                    PermissionListener listener) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Pairs each permission with the result at its index. A missing results array, or one shorter
     * than permissions, counts the extra names as denied. Empty arrays leave both lists empty,
     * which the callers report as success with an empty list.
     */
    private static void split(String[] permissions, int[] grantResults, List<String> granted, List<String> denied) {
        if (permissions == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = grantResults != null && i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
    }

    /**
     * Whether one of the refused permissions can no longer be asked for (the user chose "don't ask
     * again"): only the settings screen can grant it now.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        if (activity == null || deniedPermissions == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            // shouldShowRequestPermissionRationale is false for a refused permission that may no
            // longer be asked for, so the first such entry answers true. A list in which every
            // entry still has the rationale flag answers false.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> deniedPermissions) {
        if (fragment == null || deniedPermissions == null) {
            return false;
        }
        for (String permission : deniedPermissions) {
            // Uses the fragment's own rationale flag, with the same rule as the activity form.
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        // A non-Activity context answers false without checking anything.
        return context instanceof Activity && hasAlwaysDeniedPermission((Activity) context, deniedPermissions);
    }

    public static boolean hasAlwaysDenied(Activity activity, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(activity, deniedPermissions);
    }

    public static boolean isPermanentlyDenied(Fragment fragment, List<String> deniedPermissions) {
        return hasAlwaysDeniedPermission(fragment, deniedPermissions);
    }

    /** Whether the refused permissions need the settings screen (see hasAlwaysDeniedPermission). */
    public static boolean shouldShowRationale(Context context, List<String> deniedPermissions) {
        // Gives exactly the answer of hasAlwaysDeniedPermission for the same context and list.
        return hasAlwaysDeniedPermission(context, deniedPermissions);
    }

    /** A dialog that explains the request: OK asks again, Cancel reports refusal. */
    public static AlertDialog rationaleDialog(Context context, final PermissionRequest request) {
        // The dialog is not cancelable, so back and outside taps do not close it; only the two
        // buttons settle the held request.
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要您授予相应权限才能使用此功能，请允许。")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .create();
    }

    public static AlertDialog rationaleDialog(Context context, PermissionRationale rationale) {
        // The cast holds for a Request, which implements PermissionRequest, PermissionRationale
        // and DeniedPermissions alike.
        return rationaleDialog(context, (PermissionRequest) rationale);
    }

    public static AlertDialog rationaleDialog(Context context, DeniedPermissions deniedPermissions) {
        return rationaleDialog(context, (PermissionRequest) deniedPermissions);
    }

    public static SettingDialog settingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, null, requestCode);
    }

    public static SettingDialog settingDialog(Fragment fragment, int requestCode) {
        // fragment.getActivity() is null for a detached fragment, and show() then does nothing.
        return new SettingDialog(fragment.getActivity(), fragment, requestCode);
    }

    public static SettingDialog settingDialog(Context context, int requestCode) {
        return new SettingDialog(context instanceof Activity ? (Activity) context : null, null, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return settingDialog(activity, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return settingDialog(fragment, requestCode);
    }

    public static SettingDialog defaultSettingDialog(Context context, int requestCode) {
        return settingDialog(context, requestCode);
    }

    public static SettingDialog showSettingsDialog(Context context, int requestCode) {
        return settingDialog(context, requestCode);
    }

    /**
     * A dialog that sends the user to the app's settings page (opened for result with the request
     * code) to grant a permission that can no longer be asked for.
     */
    public static class SettingDialog {

        /**
         * The activity shows the dialog and supplies the package name; the fragment, when set,
         * receives the settings result instead.
         */
        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;
        /**
         * Default texts, which the setters may replace before show().
         */
        private CharSequence title = "权限申请";
        private CharSequence message = "您拒绝了相关权限，无法使用此功能，请在设置中授权。";
        private CharSequence positiveText = "去设置";
        private CharSequence negativeText = "取消";

        SettingDialog(Activity activity, Fragment fragment, int requestCode) {
            this.activity = activity;
            this.fragment = fragment;
            this.requestCode = requestCode;
        }

        public SettingDialog setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public SettingDialog setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public SettingDialog setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public SettingDialog setPositiveText(CharSequence text) {
            return setPositiveButton(text);
        }

        public SettingDialog setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public void show() {
            // A missing or finishing activity shows nothing, since the dialog needs a live window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openSettings();
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .show();
        }

        private void openSettings() {
            // Opens this app's details page in system settings, addressed by a package URI built
            // from the activity's package name.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            // The result returns under requestCode to the fragment's onActivityResult when a
            // fragment was given, otherwise to the activity's.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * One request being built. It is also the held-back request handed to a rationale listener.
     */
    public static class Request implements PermissionRequest, PermissionRationale, DeniedPermissions {

        /**
         * The with forms set exactly one of activity and fragment, or neither for a non-Activity
         * context.
         */
        private final Activity activity;
        private final Fragment fragment;
        private int requestCode;
        /**
         * Starts empty, so a request that never calls permission delivers an empty result at once.
         */
        private String[] permissions = new String[0];
        /**
         * The three rationale kinds are kept apart. request() tries them in the order declared
         * here and calls only the first one set.
         */
        private PermissionRationaleListener rationaleListener;
        private RationaleListener rationaleListener2;
        private PermissionDeniedCallback deniedCallback;

        Request(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public Request permissions(String... permissions) {
            return permission(permissions);
        }

        public Request rationale(PermissionRationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener2 = listener;
            return this;
        }

        public Request rationale(PermissionDeniedCallback callback) {
            this.deniedCallback = callback;
            return this;
        }

        /**
         * A fragment's activity is looked up at call time and is null while the fragment is
         * detached.
         */
        private Activity host() {
            return fragment != null ? fragment.getActivity() : activity;
        }

        /**
         * True when any permission carries the system's rationale flag, which follows an earlier
         * refusal until the user picks "don't ask again".
         */
        private boolean shouldExplain() {
            for (String permission : permissions) {
                boolean explain = fragment != null
                        ? fragment.shouldShowRequestPermissionRationale(permission)
                        : activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (explain) {
                    return true;
                }
            }
            return false;
        }

        /** Asks for what is missing; with everything granted the result is delivered at once. */
        public void request() {
            Activity host = host();
            if (host == null) {
                return;
            }
            // When everything is granted, the host's onRequestPermissionsResult gets GRANTED for
            // each entry straight away, without the system dialog.
            if (hasPermissions(host, permissions)) {
                deliver(PackageManager.PERMISSION_GRANTED);
                return;
            }
            // A listener receives this held request and must later call resume or cancel; nothing
            // else delivers a result on this path.
            if (shouldExplain()) {
                if (rationaleListener != null) {
                    rationaleListener.showRequestPermissionRationale(requestCode, this);
                    return;
                }
                if (rationaleListener2 != null) {
                    rationaleListener2.showRequestPermissionRationale(requestCode, this);
                    return;
                }
                if (deniedCallback != null) {
                    deniedCallback.showRationale(requestCode, this);
                    return;
                }
            }
            // If no rationale is needed or no listener is set, the system is asked straight away.
            resume();
        }

        public void send() {
            request();
        }

        public void start() {
            request();
        }

        @Override
        public void resume() {
            // The fragment form routes the system's answer to the fragment's
            // onRequestPermissionsResult, and the other form to the activity's.
            if (fragment != null) {
                fragment.requestPermissions(permissions, requestCode);
            } else if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }

        @Override
        public void cancel() {
            // Reports each permission's current state rather than refusing them all. With A
            // granted and B not, the results are [GRANTED, DENIED], so the static handler calls
            // onPermissionFailed with ["B"].
            int[] results = new int[permissions.length];
            Activity host = host();
            for (int i = 0; i < permissions.length; i++) {
                results[i] = host != null && ContextCompat.checkSelfPermission(host, permissions[i]) == PackageManager.PERMISSION_GRANTED
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            deliver(results);
        }

        /**
         * Fills in the same result for every permission.
         */
        private void deliver(int result) {
            int[] results = new int[permissions.length];
            Arrays.fill(results, result);
            deliver(results);
        }

        /**
         * Calls the host's own callback directly, fragment first, just as the system does after
         * its dialog, so every path reaches the same handling.
         */
        private void deliver(int[] results) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, results);
            } else if (activity != null) {
                activity.onRequestPermissionsResult(requestCode, permissions, results);
            }
        }
    }
}
