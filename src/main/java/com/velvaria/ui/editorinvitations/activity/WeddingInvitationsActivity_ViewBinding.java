/*
 * Connects WeddingInvitationsActivity's view fields to the inflated layout and routes three
 * clickable views to its onViewClicked, the way ButterKnife binding classes do. The constructor
 * looks up each required view, casts it where the activity has a field, and keeps the clickable
 * ones so unbind can detach their listeners. unbind then clears every field and listener and may
 * run only once.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;

/**
 * WeddingInvitationsActivity视图绑定类
 */
public class WeddingInvitationsActivity_ViewBinding implements Unbinder {
    private WeddingInvitationsActivity target;

    private View customerRollbackView;
    private View guideView;
    private View networkUnavailableView;

    @UiThread
    public WeddingInvitationsActivity_ViewBinding(WeddingInvitationsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeddingInvitationsActivity_ViewBinding(final WeddingInvitationsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field when the id is missing from the
        // layout or the view has another type, so a layout edit that drops one of these ids fails
        // at bind time.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.recyclerInvitations = Utils.findRequiredViewAsType(source, R.id.recycler_invitations, "field 'recyclerInvitations'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cutomer_rollback, "field 'tvCutomerRollback' and method 'onViewClicked'");
        target.tvCutomerRollback = Utils.castView(view, R.id.tv_cutomer_rollback, "field 'tvCutomerRollback'", TextView.class);
        customerRollbackView = view;
        // Debounced, so rapid repeated taps do not call onViewClicked once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
        target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);

        // The network error layout has no field in the activity; it is kept here only so its
        // listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "method 'onViewClicked'");
        networkUnavailableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingInvitationsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.recyclerInvitations = null;
        target.tvCutomerRollback = null;
        target.tvGuide = null;
        target.pflRoot = null;

        // Listeners are removed so the views no longer refer to the activity through these
        // callbacks.
        customerRollbackView.setOnClickListener(null);
        customerRollbackView = null;
        guideView.setOnClickListener(null);
        guideView = null;
        networkUnavailableView.setOnClickListener(null);
        networkUnavailableView = null;
    }
}
