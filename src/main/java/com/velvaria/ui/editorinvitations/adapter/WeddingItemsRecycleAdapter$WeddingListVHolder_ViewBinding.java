/*
 * Binds a WeddingListVHolder's item frame and modify label to views found by id in the item view,
 * and nulls both fields on unbind. The binding holds its holder only until unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.velvaria.ui.editorinvitations.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingItemsRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
    private WeddingItemsRecycleAdapter.WeddingListVHolder target;

    @UiThread
    public WeddingItemsRecycleAdapter$WeddingListVHolder_ViewBinding(WeddingItemsRecycleAdapter.WeddingListVHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without these views fails as soon as the holder is built.
        target.flayout = Utils.findRequiredViewAsType(source, R.id.invitation_items_frame, "field 'flayout'", FrameLayout.class);
        target.tvModifie = Utils.findRequiredViewAsType(source, R.id.tv_modifie, "field 'tvModifie'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingItemsRecycleAdapter.WeddingListVHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flayout = null;
        target.tvModifie = null;
    }
}
