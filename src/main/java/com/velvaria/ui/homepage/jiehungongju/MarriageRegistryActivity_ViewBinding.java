/*
 * Connects MarriageRegistryActivity's annotated fields and click handler to views found in a
 * source view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as the source. Each required lookup fails with the quoted field or method description when
 * the id is missing. The three clickable views are kept in fields so that unbind can remove their
 * listeners; unbind may run only once, because a second call throws.
 */
package com.velvaria.ui.homepage.jiehungongju;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyListView;

public class MarriageRegistryActivity_ViewBinding implements Unbinder {
  private MarriageRegistryActivity target;

  private View viewBmap;

  private View viewFanhui;

  private View viewCity;

  @UiThread
  public MarriageRegistryActivity_ViewBinding(MarriageRegistryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarriageRegistryActivity_ViewBinding(final MarriageRegistryActivity target, View source) {
    this.target = target;

    View view;
    target.dengJiChulistview = Utils.findRequiredViewAsType(source, R.id.hunyindengjichu_listview, "field 'dengJiChulistview'", MyListView.class);
    // bmapView is both a field and a click source, so it is looked up once, cast to ImageView, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.bmapView, "field 'bMap' and method 'onclick'");
    target.bMap = Utils.castView(view, R.id.bmapView, "field 'bMap'", ImageView.class);
    viewBmap = view;
    // Clicks reach onclick through DebouncingOnClickListener, which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'noData'", RelativeLayout.class);
    target.dataScrollview = Utils.findRequiredViewAsType(source, R.id.data_scrollview, "field 'dataScrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onclick'");
    viewFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "method 'onclick'");
    viewCity = view;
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
    MarriageRegistryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.dengJiChulistview = null;
    target.bMap = null;
    target.cityText = null;
    target.noData = null;
    target.dataScrollview = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    viewBmap.setOnClickListener(null);
    viewBmap = null;
    viewFanhui.setOnClickListener(null);
    viewFanhui = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
  }
}
