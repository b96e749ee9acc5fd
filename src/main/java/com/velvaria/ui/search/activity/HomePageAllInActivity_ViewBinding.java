/*
 * Connects a HomePageAllInActivity to its layout. The constructor finds the search box, indicator,
 * pager and clear button by id and stores them in the activity's fields, then sends clicks on the
 * clear, cancel and back views to the activity's onViewClicked through debouncing listeners.
 * unbind reverses this once, nulling the fields and detaching the listeners; a second call throws.
 * The one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set.
 */
package com.velvaria.ui.search.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

import magicindicator.MagicIndicator;

public class HomePageAllInActivity_ViewBinding implements Unbinder {
  private HomePageAllInActivity target;

  /**
   * Kept only so unbind can detach the listener; cancel and back have no activity field of their
   * own.
   */
  private View clearView;

  private View cancelView;

  private View backView;

  @UiThread
  public HomePageAllInActivity_ViewBinding(HomePageAllInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageAllInActivity_ViewBinding(final HomePageAllInActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'viewPager'", ViewPager.class);
    // The clear view is looked up once, then both cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiao, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAllInActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.clear = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
