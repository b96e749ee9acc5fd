/*
 * Permissions gathered by permissions() are checked against the context. When any are missing and
 * the context is a running FragmentActivity, a PermissionFragment carrying this request and the
 * callback is added; it asks the system, checks the grants again on the result and hands the
 * outcome to deliver. Otherwise deliver runs at once. deliver calls the denied listener before the
 * callback, and the fragment drops its reference after one result, so it delivers once.
 */
package core.permission.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import core.permission.request.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permission request: PermissionRequest.with(context).permissions(...).onDenied(...)
 * .request(callback). Permissions already granted are reported at once; the others are asked of
 * the user through a headless fragment of the FragmentActivity. A context that can't ask
 * reports the missing ones as refused.
 */
public class PermissionRequest {

    /** Told which permissions were refused, before the callback. */
    public interface OnDeniedListener {
        void onDenied(List<String> deniedPermissions);
    }

    private static final String FRAGMENT_TAG = "core.permission.request.PermissionFragment";

    private final Context context;
    /**
     * Grows with each permissions() call; duplicates are kept.
     */
    private final List<String> permissions = new ArrayList<>();
    private OnDeniedListener deniedListener;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permissions(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public PermissionRequest onDenied(OnDeniedListener listener) {
        this.deniedListener = listener;
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            // Nothing is missing: the callback runs at once, on the calling thread, with isGranted
            // true and an empty denied list.
            deliver(denied, callback);
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (!activity.isFinishing()) {
                FragmentManager manager = activity.getSupportFragmentManager();
                PermissionFragment fragment = new PermissionFragment();
                fragment.request = this;
                fragment.callback = callback;
                // commitAllowingStateLoss lets the fragment be added even after the activity has
                // saved its state, where commit would throw.
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                return;
            }
        }
        // With no activity to ask through, the missing permissions are reported as denied without
        // prompting.
        deliver(denied, callback);
    }

    private void deliver(List<String> denied, PermissionCallback callback) {
        if (!denied.isEmpty() && deniedListener != null) {
            deniedListener.onDenied(denied);
        }
        if (callback != null) {
            // The list passed is a read-only view of this request's own list, not a copy.
            callback.onResult(denied.isEmpty(), Collections.unmodifiableList(permissions), denied);
        }
    }

    private static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // A null context has no grants to check, so every permission counts as denied.
            if (context == null || ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Asks for the missing permissions once it is attached, reports and removes itself. */
    public static class PermissionFragment extends Fragment {
        /**
         * Requests and results are matched by this code; results carrying another code are
         * ignored.
         */
        private static final int REQUEST_CODE = 0x2A;

        PermissionRequest request;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // A fragment the framework creates on its own, rather than request(), has no
                // request set, so it removes itself without asking.
                remove();
                return;
            }
            // Only the permissions still missing at this point are asked for.
            List<String> denied = deniedOf(requireContext(), request.permissions);
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            PermissionRequest current = request;
            // Cleared before delivering so that a repeat result is ignored and the callback runs
            // only once.
            request = null;
            // The grants are read again from the system rather than from grantResults; if
            // getContext is null after detaching, every permission is reported denied.
            current.deliver(deniedOf(getContext(), current.permissions), callback);
            remove();
        }

        private void remove() {
            // A fragment that was never added, or is already removed, has nothing to remove.
            if (isAdded()) {
                requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
