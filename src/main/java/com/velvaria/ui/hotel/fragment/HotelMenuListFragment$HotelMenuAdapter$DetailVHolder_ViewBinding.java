/*
 * Fills a DetailVHolder's two view fields from views found under a source view, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws,
 * naming the field, if the view is missing or is not the expected type. unbind clears the stored
 * target first, so a second call finds it null and throws.
 */
package com.velvaria.ui.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelMenuListFragment$HotelMenuAdapter$DetailVHolder_ViewBinding implements Unbinder {
  private HotelMenuListFragment.HotelMenuAdapter.DetailVHolder target;

  @UiThread
  public HotelMenuListFragment$HotelMenuAdapter$DetailVHolder_ViewBinding(HotelMenuListFragment.HotelMenuAdapter.DetailVHolder target,
      View source) {
    this.target = target;

    target.menuDetailAllOrders = Utils.findRequiredViewAsType(source, R.id.menu_detail_all_orders, "field 'menuDetailAllOrders'", LinearLayout.class);
    target.hotelDetailScrollview = Utils.findRequiredViewAsType(source, R.id.hotel_detail_scrollview, "field 'hotelDetailScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMenuListFragment.HotelMenuAdapter.DetailVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes the check above reject a
    // repeated unbind.
    this.target = null;

    target.menuDetailAllOrders = null;
    target.hotelDetailScrollview = null;
  }
}
