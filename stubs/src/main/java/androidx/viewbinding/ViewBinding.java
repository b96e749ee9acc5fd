package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX view binding's interface (androidx.databinding:viewbinding), which the registry does not
 * serve: PermissionX's generated bindings for its explain dialog implement it.
 */
public interface ViewBinding {
    View getRoot();
}
