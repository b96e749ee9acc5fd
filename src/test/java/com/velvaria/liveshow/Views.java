package com.velvaria.liveshow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looks through a shown view tree for a text, as a user reads the screen. */
final class Views {

    private Views() {
    }

    static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The most items any shown list under the view holds. */
    static int itemCount(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = 0;
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            n = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n = Math.max(n, itemCount(((ViewGroup) view).getChildAt(i)));
            }
        }
        return n;
    }

    /**
     * Whether some row of a list under the view shows the text once bound, as the list binds a row
     * scrolled into view (for lists inside refresh layouts that Robolectric lays out at no height).
     */
    static boolean holds(View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder row;
                try {
                    row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                } catch (IllegalStateException attached) { // a header or footer view the list already holds
                    continue;
                }
                adapter.bindViewHolder(row, i);
                if (shows(row.itemView, text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the tree out at a phone's size so that lists bind their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
