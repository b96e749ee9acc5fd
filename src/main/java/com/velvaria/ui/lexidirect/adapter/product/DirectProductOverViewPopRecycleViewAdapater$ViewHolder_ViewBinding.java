/*
 * Wires a DirectProductOverViewPopRecycleViewAdapater.ViewHolder to its item view. The constructor
 * finds the image by id and assigns it to img, and unbind sets it back to null. ButterKnife.bind
 * in the holder constructor creates this object.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductOverViewPopRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private DirectProductOverViewPopRecycleViewAdapater.ViewHolder target;

  @UiThread
  public DirectProductOverViewPopRecycleViewAdapater$ViewHolder_ViewBinding(DirectProductOverViewPopRecycleViewAdapater.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming 'img', when the view is missing or is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductOverViewPopRecycleViewAdapater.ViewHolder target = this.target;
    // Because target is cleared here, only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
