/*
 * Wires WedPersonListActivity's five @BindView fields to views found by id under a root view, and
 * unbind nulls the same five fields again.
 */
package com.velvaria.ui.liveshow.activity;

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

public class WedPersonListActivity_ViewBinding implements Unbinder {
  private WedPersonListActivity target;

  @UiThread
  public WedPersonListActivity_ViewBinding(WedPersonListActivity target) {
    // With no root given, the activity's window decor view is the search root, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WedPersonListActivity_ViewBinding(WedPersonListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. A missing id or a wrong view type
    // throws, and the quoted text names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WedPersonListActivity target = this.target;
    // A second unbind call fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the activity once the fields
    // are cleared.
    this.target = null;

    target.titlebar = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
