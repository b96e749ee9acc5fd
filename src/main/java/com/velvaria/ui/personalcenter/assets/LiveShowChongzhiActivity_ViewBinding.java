/*
 * Binds LiveShowChongzhiActivity's annotated view fields by resource id and sends clicks on the
 * bottom phone row to its onClick method. unbind undoes this by clearing the fields and that
 * listener.
 */
package com.velvaria.ui.personalcenter.assets;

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
import com.velvaria.widget.InvitationTitleView;

public class LiveShowChongzhiActivity_ViewBinding implements Unbinder {
  private LiveShowChongzhiActivity target;

  private View bottomPhoneView;

  @UiThread
  public LiveShowChongzhiActivity_ViewBinding(LiveShowChongzhiActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowChongzhiActivity_ViewBinding(final LiveShowChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_phone, "field 'llBottomPhone' and method 'onClick'");
    target.llBottomPhone = Utils.castView(view, R.id.ll_bottom_phone, "field 'llBottomPhone'", LinearLayout.class);
    // The view is kept so that unbind can remove its click listener.
    bottomPhoneView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowChongzhiActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvMoneyNum = null;
    target.listview = null;
    target.llBottomPhone = null;

    // Clearing the listener drops its reference to the activity.
    bottomPhoneView.setOnClickListener(null);
    bottomPhoneView = null;
  }
}
