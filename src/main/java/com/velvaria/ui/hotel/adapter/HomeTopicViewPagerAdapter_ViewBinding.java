/*
 * Binds the ten views of one HomeTopicViewPagerAdapter layout into the adapter's fields, finding
 * each by id in the given source view, and clears them again on unbind. The constructor binds, and
 * unbind may succeed only once. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeTopicViewPagerAdapter_ViewBinding implements Unbinder {
  private HomeTopicViewPagerAdapter target;

  @UiThread
  public HomeTopicViewPagerAdapter_ViewBinding(HomeTopicViewPagerAdapter target, View source) {
    this.target = target;

    // Each typed lookup fails at bind time if the id is missing from source or the view is of
    // another class, so the layout must hold every id below.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtViewcount = Utils.findRequiredViewAsType(source, R.id.txt_viewcount, "field 'txtViewcount'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
    target.llIcoContainer = Utils.findRequiredViewAsType(source, R.id.ll_ico_container, "field 'llIcoContainer'", FrameLayout.class);
    target.txtArrow = Utils.findRequiredViewAsType(source, R.id.txt_arrow, "field 'txtArrow'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    // The two line views are stored as plain View, so no type check is made for them.
    target.lineBottom = Utils.findRequiredView(source, R.id.viewlinebottom, "field 'lineBottom'");
    target.lineTop = Utils.findRequiredView(source, R.id.viewlinetop, "field 'lineTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicViewPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.img = null;
    target.txtName = null;
    target.txtViewcount = null;
    target.txtTime = null;
    target.txtItem = null;
    target.llIcoContainer = null;
    target.txtArrow = null;
    target.txtSubtitle = null;
    target.lineBottom = null;
    target.lineTop = null;
  }
}
