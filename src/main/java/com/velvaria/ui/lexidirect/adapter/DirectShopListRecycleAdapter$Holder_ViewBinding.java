/*
 * Connects a DirectShopListRecycleAdapter.Holder to the views of its item layout, and later
 * releases them. ButterKnife.bind in the Holder constructor reaches the constructor here, which
 * looks up each view by id and stores it in the matching Holder field. unbind then clears the same
 * seven fields and drops the reference to the holder.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectShopListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private DirectShopListRecycleAdapter.Holder holder;

  @UiThread
  public DirectShopListRecycleAdapter$Holder_ViewBinding(DirectShopListRecycleAdapter.Holder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws when the id is missing from the inflated view or the view is
    // not of the given class, and the quoted field name goes into that error message.
    holder.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    holder.imgIsJm = Utils.findRequiredViewAsType(source, R.id.img_is_jm, "field 'imgIsJm'", ImageView.class);
    holder.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    holder.tvCityEng = Utils.findRequiredViewAsType(source, R.id.tv_city_eng, "field 'tvCityEng'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.tvTimeOpen = Utils.findRequiredViewAsType(source, R.id.tv_time_open, "field 'tvTimeOpen'", TextView.class);
    holder.tvTimeClose = Utils.findRequiredViewAsType(source, R.id.tv_time_close, "field 'tvTimeClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectShopListRecycleAdapter.Holder holder = this.holder;
    // A second unbind call lands here, because the first one set the holder reference to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgShop = null;
    holder.imgIsJm = null;
    holder.tvCity = null;
    holder.tvCityEng = null;
    holder.tvAddress = null;
    holder.tvTimeOpen = null;
    holder.tvTimeClose = null;
  }
}
