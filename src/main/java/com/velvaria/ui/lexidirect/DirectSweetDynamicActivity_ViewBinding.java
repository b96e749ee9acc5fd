/*
 * Connects the activity's annotated view fields to views in its layout and releases them again.
 * The constructor looks up each id under a root view and assigns the result. Every lookup is
 * required, so a missing view or one of the wrong type throws. unbind nulls the same fields and
 * can run only once.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import magicindicator.MagicIndicator;

public class DirectSweetDynamicActivity_ViewBinding implements Unbinder {
  private DirectSweetDynamicActivity target;

  @UiThread
  public DirectSweetDynamicActivity_ViewBinding(DirectSweetDynamicActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectSweetDynamicActivity_ViewBinding(DirectSweetDynamicActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name goes
    // into that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegaryTabLinear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectSweetDynamicActivity target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
