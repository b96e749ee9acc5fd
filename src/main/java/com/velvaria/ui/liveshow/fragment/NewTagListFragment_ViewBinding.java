/*
 * Sets NewTagListFragment's eight annotated view fields to views found by id in the inflated
 * layout, and sets them back to null in unbind. Each lookup fails with its description string when
 * an id is absent or the view has another type, so the layout passed in must contain all eight
 * ids. The constructor runs on the UI thread, and unbind may be called only once after it.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewTagListFragment_ViewBinding implements Unbinder {
    private NewTagListFragment target;

    @UiThread
    public NewTagListFragment_ViewBinding(NewTagListFragment target, View source) {
        this.target = target;

        target.emptryLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptryLayout'");
        target.topText = Utils.findRequiredView(source, R.id.top_text, "field 'topText'");
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'pflRoot'", PtrFrameLayout.class);
        target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and then nulled, so a second unbind throws instead of clearing
        // fields again.
        NewTagListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptryLayout = null;
        target.topText = null;
        target.tvTip = null;
        target.btnAction = null;
        target.recyclerView = null;
        target.tvTime = null;
        target.pflRoot = null;
        target.recycleLayout = null;
    }
}
