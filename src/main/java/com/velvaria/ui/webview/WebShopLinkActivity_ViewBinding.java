/*
 * Binds WebShopLinkActivity's annotated fields to views in its layout and sends clicks on four
 * views to its onViewClicked. The constructor finds each view by id under a root view, casts it
 * into the matching field and keeps a reference to every clickable view. unbind later uses those
 * references to detach the listeners and null the fields, and it may be called only once.
 */
package com.velvaria.ui.webview;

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

public class WebShopLinkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private WebShopLinkActivity target;

  private View viewNotifyTitle;

  private View viewMessageTitle;

  private View viewBusinessesPhone;

  private View viewBusinessesReservation;

  @UiThread
  public WebShopLinkActivity_ViewBinding(WebShopLinkActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShopLinkActivity_ViewBinding(final WebShopLinkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the text argument names the field in
    // that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.notify_title, "field 'notifyTitleView' and method 'onViewClicked'");
    target.notifyTitleView = Utils.castView(view, R.id.notify_title, "field 'notifyTitleView'", TextView.class);
    viewNotifyTitle = view;
    // DebouncingOnClickListener drops a click that follows right after another, so fast double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notifyTitleLineView = Utils.findRequiredViewAsType(source, R.id.notify_title_line, "field 'notifyTitleLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_title, "field 'msgTitleView' and method 'onViewClicked'");
    target.msgTitleView = Utils.castView(view, R.id.message_title, "field 'msgTitleView'", TextView.class);
    viewMessageTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.msgTitleLineView = Utils.findRequiredViewAsType(source, R.id.message_title_line, "field 'msgTitleLineView'", TextView.class);
    // The phone and booking views have no field in the activity, so the reference kept here is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.businesses_phone, "method 'onViewClicked'");
    viewBusinessesPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.businesses_reservation, "method 'onViewClicked'");
    viewBusinessesReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShopLinkActivity target = this.target;
    // A second call throws instead of failing on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.viewPager = null;
    target.notifyTitleView = null;
    target.notifyTitleLineView = null;
    target.msgTitleView = null;
    target.msgTitleLineView = null;

    // Removing the listeners stops these views from calling back into an activity that has been
    // unbound.
    viewNotifyTitle.setOnClickListener(null);
    viewNotifyTitle = null;
    viewMessageTitle.setOnClickListener(null);
    viewMessageTitle = null;
    viewBusinessesPhone.setOnClickListener(null);
    viewBusinessesPhone = null;
    viewBusinessesReservation.setOnClickListener(null);
    viewBusinessesReservation = null;
  }
}
