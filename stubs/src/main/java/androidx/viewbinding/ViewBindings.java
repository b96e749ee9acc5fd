package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX view binding's lookup helper (androidx.databinding:viewbinding), which the registry does not
 * serve: PermissionX's generated bindings find their views with it.
 */
public class ViewBindings {

    /** The view with this id among the root's children and their descendants, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private ViewBindings() {
    }
}
