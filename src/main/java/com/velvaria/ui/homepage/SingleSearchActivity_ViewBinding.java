/*
 * Connects SingleSearchActivity's annotated view fields to views found by id in the given root,
 * and routes taps on the clear icon and the cancel text to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the root.
 * unbind nulls every bound field and click listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SingleSearchActivity_ViewBinding implements Unbinder {
  private SingleSearchActivity target;

  /**
   * Kept so unbind can detach the listeners; tvCancel has no activity field, so this is its only
   * reference.
   */
  private View ivClearView;

  private View tvCancelView;

  @UiThread
  public SingleSearchActivity_ViewBinding(SingleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSearchActivity_ViewBinding(final SingleSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id, so a layout change shows up
    // right away.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.emptyName, "field 'emptyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.recycleList = null;
    target.emptyName = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
