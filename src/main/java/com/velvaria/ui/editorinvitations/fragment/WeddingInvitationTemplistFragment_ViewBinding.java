/*
 * Binds the fragment's three view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if a required view is missing or has the
 * wrong type. unbind may be called once per binding; a second call throws because the target
 * reference has already been cleared.
 */
package com.velvaria.ui.editorinvitations.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

import com.velvaria.utils.LexiPtrClassicFrameLayout;

public class WeddingInvitationTemplistFragment_ViewBinding implements Unbinder {
    private WeddingInvitationTemplistFragment target;

    @UiThread
    public WeddingInvitationTemplistFragment_ViewBinding(WeddingInvitationTemplistFragment target, View source) {
        this.target = target;

        // The quoted field description is used only in the exception message raised when the view
        // is absent or of a different class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
        target.emptryLayout = Utils.findRequiredView(source, R.id.emptry_layout, "field 'emptryLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingInvitationTemplistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what lets a repeated unbind be detected at the check above.
        this.target = null;

        target.recyclerView = null;
        target.pflRoot = null;
        target.emptryLayout = null;
    }
}
