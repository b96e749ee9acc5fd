/*
 * Butter Knife binding for MessageCenterActivity: it fills the three view fields and gives the
 * notify title, back and delete views debouncing click listeners that all call onclick. The
 * clicked views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View notifyTitleClickView;

  private View backButtonView;

  private View deleteButtonView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'viewPager'", ViewPager.class);
    // notify_title is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.notify_title, "field 'notifyTitleView' and method 'onclick'");
    target.notifyTitleView = Utils.castView(view, R.id.notify_title, "field 'notifyTitleView'", TextView.class);
    notifyTitleClickView = view;
    // The debouncing listener drops clicks that come too soon after the previous one, in addition
    // to onclick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_circular = Utils.findRequiredViewAsType(source, R.id.tv_circular, "field 'tv_circular'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onclick'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.notifyTitleView = null;
    target.tv_circular = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    notifyTitleClickView.setOnClickListener(null);
    notifyTitleClickView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
