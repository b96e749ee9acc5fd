/*
 * Attaches a debounced click listener to the fragment's show_hotel_num view that calls the
 * fragment's empty onViewClicked, and keeps that view so unbind can detach it. The source view is
 * passed in by whoever creates the binding, and unbind can be called only once.
 */
package com.velvaria.ui.shopwedding.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingFilterListFragment_ViewBinding implements Unbinder {
  private WeddingFilterListFragment target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View hotelNumView;

  @UiThread
  public WeddingFilterListFragment_ViewBinding(final WeddingFilterListFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, with this text naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.show_hotel_num, "method 'onViewClicked'");
    hotelNumView = view;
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
    WeddingFilterListFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    hotelNumView.setOnClickListener(null);
    hotelNumView = null;
  }
}
