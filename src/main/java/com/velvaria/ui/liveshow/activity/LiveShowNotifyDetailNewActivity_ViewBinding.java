/*
 * Binds the three views the notify-detail screen declares with @BindView: the title bar, the list
 * and the tap layout. The views are found under a root and assigned to the activity's fields, and
 * unbind() clears them once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class LiveShowNotifyDetailNewActivity_ViewBinding implements Unbinder {
    private LiveShowNotifyDetailNewActivity target;

    @UiThread
    public LiveShowNotifyDetailNewActivity_ViewBinding(LiveShowNotifyDetailNewActivity liveShowNotifyDetailNewActivity) {
        // Uses the window's decor view as the search root.
        this(liveShowNotifyDetailNewActivity, liveShowNotifyDetailNewActivity.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowNotifyDetailNewActivity_ViewBinding(LiveShowNotifyDetailNewActivity liveShowNotifyDetailNewActivity, View view) {
        this.target = liveShowNotifyDetailNewActivity;
        // Each lookup throws IllegalStateException if its id is missing or has the wrong view
        // type. No click listeners are set here: the activity attaches its own in initView.
        liveShowNotifyDetailNewActivity.titlebar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        liveShowNotifyDetailNewActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        liveShowNotifyDetailNewActivity.tanchuLayout = Utils.findRequiredViewAsType(view, R.id.tanchu_layout, "field 'tanchuLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowNotifyDetailNewActivity liveShowNotifyDetailNewActivity = this.target;
        // A second unbind() finds target already null and throws.
        if (liveShowNotifyDetailNewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        liveShowNotifyDetailNewActivity.titlebar = null;
        liveShowNotifyDetailNewActivity.recyclerView = null;
        liveShowNotifyDetailNewActivity.tanchuLayout = null;
    }
}
