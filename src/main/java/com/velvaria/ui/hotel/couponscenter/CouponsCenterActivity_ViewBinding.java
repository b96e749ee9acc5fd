/*
 * Looks up the coupons center screen's title bar, list and empty layout by id and stores them in
 * the activity's fields, then clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.velvaria.ui.hotel.couponscenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class CouponsCenterActivity_ViewBinding implements Unbinder {
  private CouponsCenterActivity target;

  @UiThread
  public CouponsCenterActivity_ViewBinding(CouponsCenterActivity target) {
    // Using the window's decor view as the source searches the whole activity layout for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsCenterActivity_ViewBinding(CouponsCenterActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.vScroll, "field 'vScroll'", RecyclerView.class);
    // The empty layout is bound as a plain View, so its layout may use any view class.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.vScroll = null;
    target.emptyLayout = null;
  }
}
