/*
 * Assigns LiveShowTabFragment's eight bound view fields from the inflated layout by id, and sets
 * them to null on unbind. ButterKnife.bind(this, rootView) in the fragment's initRootView builds
 * this binding, and unbind clears it.
 */
package com.velvaria.ui.personalcenter.fragment;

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

public class LiveShowTabFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, where null marks the bindings as cleared.
   */
  private LiveShowTabFragment target;

  @UiThread
  public LiveShowTabFragment_ViewBinding(LiveShowTabFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and uses the field description in the error
    // message. The AsType variants also cast the view to the declared class.
    target.emptryLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptryLayout'");
    target.topText = Utils.findRequiredView(source, R.id.top_text, "field 'topText'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", PtrFrameLayout.class);
    target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowTabFragment target = this.target;
    // A second unbind call fails fast instead of silently clearing the fields again.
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
