/*
 * Binds the single tv_bottom_name TextView of ShopDetailBottomAdapter.Holder from the item view
 * and clears it again on unbind. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.velvaria.ui.findbusinesses;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopDetailBottomAdapter$Holder_ViewBinding implements Unbinder {
  private ShopDetailBottomAdapter.Holder target;

  @UiThread
  public ShopDetailBottomAdapter$Holder_ViewBinding(ShopDetailBottomAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no tv_bottom_name view or if that view is
    // not a TextView.
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'tvBottomName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailBottomAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomName = null;
  }
}
