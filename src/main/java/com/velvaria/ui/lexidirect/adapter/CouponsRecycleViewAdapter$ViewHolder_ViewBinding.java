/*
 * Looks up the coupon row's four views in an inflated item view and stores them on a
 * CouponsRecycleViewAdapter.ViewHolder, then clears them again on unbind. The constructor fills
 * the holder, and unbind empties it and may run only once per binding.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class CouponsRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponsRecycleViewAdapter.ViewHolder target;

  @UiThread
  public CouponsRecycleViewAdapter$ViewHolder_ViewBinding(CouponsRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is not of the given class.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.quanPrice = Utils.findRequiredViewAsType(source, R.id.quan_price, "field 'quanPrice'", TextView.class);
    target.quanContent = Utils.findRequiredViewAsType(source, R.id.quan_content, "field 'quanContent'", TextView.class);
    target.quanGet = Utils.findRequiredViewAsType(source, R.id.quan_get, "field 'quanGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsRecycleViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.quanPrice = null;
    target.quanContent = null;
    target.quanGet = null;
  }
}
