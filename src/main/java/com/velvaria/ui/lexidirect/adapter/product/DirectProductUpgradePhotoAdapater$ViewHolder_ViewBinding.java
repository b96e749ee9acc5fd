/*
 * Finds the photo image and the open button of a product photo item by id, stores them into the
 * holder, and nulls both on unbind.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductUpgradePhotoAdapater$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulling this on unbind is what makes a second unbind throw.
   */
  private DirectProductUpgradePhotoAdapater.ViewHolder target;

  @UiThread
  public DirectProductUpgradePhotoAdapater$ViewHolder_ViewBinding(DirectProductUpgradePhotoAdapater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.imgOpen, "field 'imgOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductUpgradePhotoAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgOpen = null;
  }
}
