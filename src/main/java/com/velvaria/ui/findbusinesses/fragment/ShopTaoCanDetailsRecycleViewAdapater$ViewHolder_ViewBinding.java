/*
 * Attaches a detail-photo row holder to its views. The constructor finds the text and image views
 * under the row's root and stores them in the holder. It throws if either view is missing or has
 * the wrong type. unbind clears both fields again.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopTaoCanDetailsRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private ShopTaoCanDetailsRecycleViewAdapater.ViewHolder holder;

  @UiThread
  public ShopTaoCanDetailsRecycleViewAdapater$ViewHolder_ViewBinding(
      ShopTaoCanDetailsRecycleViewAdapater.ViewHolder target, View source) {
    this.holder = target;

    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once. The first call clears the holder reference, so a second call finds
    // null and throws.
    ShopTaoCanDetailsRecycleViewAdapater.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tvDetails = null;
    target.ivDetails = null;
  }
}
