/*
 * Binds the live-show top-up activity's title bar, amount text, list and bottom phone row to its
 * fields, and routes clicks on that row to the activity's onClick. The one-argument constructor
 * searches the activity's whole window, while the two-argument form searches any given root view.
 * unbind clears every field and the click listener, and it may only run once per binding.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowChongzhiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null here to detect that the bindings were already
   * cleared.
   */
  private LiveShowChongzhiActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewLlBottomPhone;

  @UiThread
  public LiveShowChongzhiActivity_ViewBinding(LiveShowChongzhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowChongzhiActivity_ViewBinding(final LiveShowChongzhiActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Butter Knife's findRequiredView throws when the id is absent, so a layout without this row
    // fails here rather than later.
    view = Utils.findRequiredView(source, R.id.ll_bottom_phone, "field 'llBottomPhone' and method 'onClick'");
    target.llBottomPhone = Utils.castView(view, R.id.ll_bottom_phone, "field 'llBottomPhone'", LinearLayout.class);
    viewLlBottomPhone = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so onClick is not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMoneyNum = null;
    target.listview = null;
    target.llBottomPhone = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewLlBottomPhone.setOnClickListener(null);
    viewLlBottomPhone = null;
  }
}
