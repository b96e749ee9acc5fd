/*
 * Binds MarryTaskActivity's annotated fields to views found by id, and routes clicks on btn_back
 * and img_addTask to its onclick through debouncing listeners. unbind nulls those fields and
 * detaches the listeners, and may run only once per binding.
 */
package com.velvaria.ui.weddingplanner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.zoomimageview.PullToZoomScrollViewEx;

public class MarryTaskActivity_ViewBinding implements Unbinder {
  private MarryTaskActivity target;

  private View viewBack;

  private View viewAddTask;

  @UiThread
  public MarryTaskActivity_ViewBinding(MarryTaskActivity target) {
    // Searches the window's decor view, so it needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarryTaskActivity_ViewBinding(final MarryTaskActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view stops binding with an error that names the field.
    target.networkUnavalilbaleLayout = Utils.findRequiredView(source, R.id.network_unavailable, "field 'networkUnavalilbaleLayout'");
    target.scrollViewEx = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollViewEx'", PullToZoomScrollViewEx.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_statusbar, "field 'fakeStatusbar'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'back' and method 'onclick'");
    target.back = Utils.castView(view, R.id.btn_back, "field 'back'", TextView.class);
    viewBack = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so one tap leads to
    // one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_addTask, "field 'imgAddTask' and method 'onclick'");
    target.imgAddTask = Utils.castView(view, R.id.img_addTask, "field 'imgAddTask'", TextView.class);
    viewAddTask = view;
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
    MarryTaskActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkUnavalilbaleLayout = null;
    target.scrollViewEx = null;
    target.navigationbar = null;
    target.fakeStatusbar = null;
    target.back = null;
    target.share = null;
    target.tvTitle = null;
    target.imgAddTask = null;

    // Clearing the listeners stops the views from holding the activity through the click
    // callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddTask.setOnClickListener(null);
    viewAddTask = null;
  }
}
