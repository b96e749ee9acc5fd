/*
 * Connects the txtArtical and txtCount fields of a ShopRecommendArticalAdapater.ViewHolder to
 * their views under the item root and clears them on unbind. A missing or mistyped view throws,
 * naming the field, and a second unbind throws IllegalStateException.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopRecommendArticalAdapater$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private ShopRecommendArticalAdapater.ViewHolder target;

  @UiThread
  public ShopRecommendArticalAdapater$ViewHolder_ViewBinding(ShopRecommendArticalAdapater.ViewHolder target,
      View source) {
    this.target = target;

    target.txtArtical = Utils.findRequiredViewAsType(source, R.id.txtArtical, "field 'txtArtical'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecommendArticalAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtArtical = null;
    target.txtCount = null;
  }
}
