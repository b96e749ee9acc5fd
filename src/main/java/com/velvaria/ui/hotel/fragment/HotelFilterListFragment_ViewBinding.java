/*
 * Connects taps on the show_hotel_num view to the fragment's onViewClicked through a debouncing
 * listener. On unbind it removes that listener and drops its references, and a second unbind
 * throws IllegalStateException.
 */
package com.velvaria.ui.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelFilterListFragment_ViewBinding implements Unbinder {
  private HotelFilterListFragment target;

  /**
   * Kept so unbind can detach the listener from this view.
   */
  private View hotelNumView;

  @UiThread
  public HotelFilterListFragment_ViewBinding(final HotelFilterListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_hotel_num, "method 'onViewClicked'");
    hotelNumView = view;
    // A view holds one click listener at a time, so this listener and the one initViews sets on
    // the same view replace each other; whichever is set last handles taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    hotelNumView.setOnClickListener(null);
    hotelNumView = null;
  }
}
