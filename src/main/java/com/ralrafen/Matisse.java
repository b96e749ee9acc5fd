/*
 * Holds the activity, and optionally a fragment, that opens the picker, and reads the picked items
 * back out of the returned intent.
 */
package com.ralrafen;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrafen.internal.entity.Item;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Entry to the album picker: {@code Matisse.from(activity).choose(...)...forResult(code)}. */
public final class Matisse {
    /**
     * These are weak references, so a builder kept around does not hold on to a closed screen;
     * once a reference is cleared, getActivity returns null and forResult opens nothing.
     */
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity) {
        this(activity, null);
    }

    private Matisse(Fragment fragment) {
        // The fragment's activity is read now; if the fragment is not attached yet, it is null and
        // nothing will open later.
        this(fragment.getActivity(), fragment);
    }

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** The picked items, in the order picked; empty when the result carries none. */
    public static List<Item> obtainResult(Intent data) {
        // A null intent and a missing extra both yield a new empty list, so callers never get
        // null.
        ArrayList<Item> items = data == null ? null : data.<Item>getParcelableArrayListExtra("extra_result_selection");
        return items == null ? new ArrayList<Item>() : items;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    @Nullable
    Activity getActivity() {
        return mContext.get();
    }

    @Nullable
    Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }
}
