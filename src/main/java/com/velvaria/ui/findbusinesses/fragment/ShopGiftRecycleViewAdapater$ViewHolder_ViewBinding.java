/*
 * Connects a coupon row holder to the five views of its inflated row and later releases them. The
 * constructor finds each view by id under source and stores it on the target. unbind clears the
 * target reference before nulling those fields, so a second unbind throws IllegalStateException
 * rather than clearing twice.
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

public class ShopGiftRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private ShopGiftRecycleViewAdapater.ViewHolder target;

  @UiThread
  public ShopGiftRecycleViewAdapater$ViewHolder_ViewBinding(ShopGiftRecycleViewAdapater.ViewHolder target,
      View source) {
    this.target = target;

    // Four lookups require a TextView and imgGeted requires an ImageView. A missing id fails here,
    // when the holder is created, not at first use.
    target.quanTag = Utils.findRequiredViewAsType(source, R.id.quan_tag, "field 'quanTag'", TextView.class);
    target.quanPrice = Utils.findRequiredViewAsType(source, R.id.quan_price, "field 'quanPrice'", TextView.class);
    target.quanContent = Utils.findRequiredViewAsType(source, R.id.quan_content, "field 'quanContent'", TextView.class);
    target.quanGet = Utils.findRequiredViewAsType(source, R.id.quan_get, "field 'quanGet'", TextView.class);
    target.imgGeted = Utils.findRequiredViewAsType(source, R.id.img_geted, "field 'imgGeted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGiftRecycleViewAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quanTag = null;
    target.quanPrice = null;
    target.quanContent = null;
    target.quanGet = null;
    target.imgGeted = null;
  }
}
