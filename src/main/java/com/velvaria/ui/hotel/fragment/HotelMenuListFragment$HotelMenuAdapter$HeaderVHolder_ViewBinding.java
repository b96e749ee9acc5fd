/*
 * Fills a HeaderVHolder's five view fields (icon, name, arrow, current price, old price) from
 * views under a source view, and nulls them again on unbind. Each lookup is required and
 * type-checked, so a layout that lacks one of these ids, or holds a different view type there,
 * fails at bind time rather than later in getGroupView. unbind may run only once per binding;
 * after that the target is null and a further call throws.
 */
package com.velvaria.ui.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelMenuListFragment$HotelMenuAdapter$HeaderVHolder_ViewBinding implements Unbinder {
  private HotelMenuListFragment.HotelMenuAdapter.HeaderVHolder target;

  @UiThread
  public HotelMenuListFragment$HotelMenuAdapter$HeaderVHolder_ViewBinding(HotelMenuListFragment.HotelMenuAdapter.HeaderVHolder target,
      View source) {
    this.target = target;

    target.ivOrderIco = Utils.findRequiredViewAsType(source, R.id.iv_order_ico, "field 'ivOrderIco'", ImageView.class);
    target.txtOrderName = Utils.findRequiredViewAsType(source, R.id.txt_order_name, "field 'txtOrderName'", TextView.class);
    // The arrow field is looked up as a TextView, not an ImageView; getGroupView relies on this to
    // set both its text and a compound drawable.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", TextView.class);
    target.txtPriceNow = Utils.findRequiredViewAsType(source, R.id.txt_price_now, "field 'txtPriceNow'", TextView.class);
    target.txtPriceOld = Utils.findRequiredViewAsType(source, R.id.txt_price_old, "field 'txtPriceOld'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMenuListFragment.HotelMenuAdapter.HeaderVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderIco = null;
    target.txtOrderName = null;
    target.ivArrow = null;
    target.txtPriceNow = null;
    target.txtPriceOld = null;
  }
}
