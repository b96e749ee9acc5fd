/*
 * Binds WeddingReplayActivity's views with Butter Knife: the constructor looks up each id under a
 * source view and writes the result into the activity's public fields. The four header TextViews
 * are also kept in local fields and given click listeners that forward to the activity's onClick.
 * unbind reverses this by nulling the activity's fields and removing those listeners, and a second
 * call throws.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import magicindicator.MagicIndicator;

public class WeddingReplayActivity_ViewBinding implements Unbinder {
  private WeddingReplayActivity target;

  private View blessView;

  private View attendView;

  private View giftView;

  private View giftCashView;

  @UiThread
  public WeddingReplayActivity_ViewBinding(WeddingReplayActivity target) {
    // Ids are searched under the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingReplayActivity_ViewBinding(final WeddingReplayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // For clickable headers the view is found once, cast for the field, kept for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bless_title, "field 'blessTitle' and method 'onClick'");
    target.blessTitle = Utils.castView(view, R.id.bless_title, "field 'blessTitle'", TextView.class);
    blessView = view;
    // The debouncing listener filters clicks that arrive in rapid succession, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.blessTitleLine = Utils.findRequiredViewAsType(source, R.id.bless_title_line, "field 'blessTitleLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attend_title, "field 'attendTitle' and method 'onClick'");
    target.attendTitle = Utils.castView(view, R.id.attend_title, "field 'attendTitle'", TextView.class);
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.attendTitleLine = Utils.findRequiredViewAsType(source, R.id.attend_title_line, "field 'attendTitleLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_title, "field 'giftTitle' and method 'onClick'");
    target.giftTitle = Utils.castView(view, R.id.gift_title, "field 'giftTitle'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_cash_title, "field 'giftCashTitle' and method 'onClick'");
    target.giftCashTitle = Utils.castView(view, R.id.gift_cash_title, "field 'giftCashTitle'", TextView.class);
    giftCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.giftTitleLine = Utils.findRequiredViewAsType(source, R.id.gift_title_line, "field 'giftTitleLine'", TextView.class);
    target.giftCashTitleLine = Utils.findRequiredViewAsType(source, R.id.gift_cash_title_line, "field 'giftCashTitleLine'", TextView.class);
    target.newTabLayout = Utils.findRequiredViewAsType(source, R.id.new_tab_layout, "field 'newTabLayout'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second unbind fail.
    WeddingReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.viewPager = null;
    target.blessTitle = null;
    target.blessTitleLine = null;
    target.attendTitle = null;
    target.attendTitleLine = null;
    target.giftTitle = null;
    target.giftCashTitle = null;
    target.giftTitleLine = null;
    target.giftCashTitleLine = null;
    target.newTabLayout = null;
    target.magicIndicator = null;

    // Removing listeners drops each header view's reference back to the activity through its click
    // handler.
    blessView.setOnClickListener(null);
    blessView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    giftCashView.setOnClickListener(null);
    giftCashView = null;
  }
}
