/*
 * Connects MyCardActivity to its layout. The one-argument constructor uses the window's decor view
 * as the root, and every field is looked up as a required view. The three tab labels also get a
 * debounced click listener that calls onTabClick with the clicked view, and unbind clears the
 * fields and removes those listeners.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * The clicked label views are kept here so that unbind can still remove their listeners after it
   * has cleared the activity's fields.
   */
  private View unusedView;
  private View usedView;
  private View expiredView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_unused, "field 'tvUnused' and method 'onTabClick'");
    target.tvUnused = Utils.castView(view, R.id.tv_card_unused, "field 'tvUnused'", TextView.class);
    unusedView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap switches the tab only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_used, "field 'tvUsed' and method 'onTabClick'");
    target.tvUsed = Utils.castView(view, R.id.tv_card_used, "field 'tvUsed'", TextView.class);
    usedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_expired, "field 'tvExpired' and method 'onTabClick'");
    target.tvExpired = Utils.castView(view, R.id.tv_card_expired, "field 'tvExpired'", TextView.class);
    expiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTabClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_card, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvUnused = null;
    target.tvUsed = null;
    target.tvExpired = null;
    target.viewPager = null;

    // Each listener holds the activity, so removing it drops the link from the label view back to
    // the activity.
    unusedView.setOnClickListener(null);
    unusedView = null;
    usedView.setOnClickListener(null);
    usedView = null;
    expiredView.setOnClickListener(null);
    expiredView = null;
  }
}
