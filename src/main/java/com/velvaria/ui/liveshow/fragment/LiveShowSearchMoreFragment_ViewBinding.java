/*
 * ButterKnife binding for LiveShowSearchMoreFragment. The constructor looks up each required view
 * in source, assigns it to the fragment's public fields, and wires both tab TextViews to
 * target.onClick. unbind reverses this work and can run only once.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.HorizontalListView;
import com.velvaria.widget.MyListView;

public class LiveShowSearchMoreFragment_ViewBinding implements Unbinder {
  private LiveShowSearchMoreFragment target;

  private View jingView;
  private View newView;

  /**
   * Each lookup fails with its description string if the id is missing from source, so the layout
   * must contain every bound view.
   */
  @UiThread
  public LiveShowSearchMoreFragment_ViewBinding(final LiveShowSearchMoreFragment target, View source) {
    this.target = target;

    View view;
    target.zhiboHeader = Utils.findRequiredView(source, R.id.zhibo_header, "field 'zhiboHeader'");
    target.hsviewHotActivity = Utils.findRequiredViewAsType(source, R.id.hstopic, "field 'hsviewHotActivity'", HorizontalListView.class);
    target.hsviewHotLiveshow = Utils.findRequiredViewAsType(source, R.id.hsview_hot_liveshow, "field 'hsviewHotLiveshow'", HorizontalListView.class);
    target.zenrelorHeader = Utils.findRequiredView(source, R.id.zenrelor_header, "field 'zenrelorHeader'");
    target.listRecommend = Utils.findRequiredViewAsType(source, R.id.list_recommend, "field 'listRecommend'", MyListView.class);
    target.topRefresh = Utils.findRequiredView(source, R.id.top_refresh, "field 'topRefresh'");
    view = Utils.findRequiredView(source, R.id.tv_jing, "field 'tvJing' and method 'onClick'");
    target.tvJing = Utils.castView(view, R.id.tv_jing, "field 'tvJing'", TextView.class);
    jingView = view;
    // Debounced, so a rapid second click on either tab is dropped instead of starting another
    // refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target was cleared the first time.
    LiveShowSearchMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhiboHeader = null;
    target.hsviewHotActivity = null;
    target.hsviewHotLiveshow = null;
    target.zenrelorHeader = null;
    target.listRecommend = null;
    target.topRefresh = null;
    target.tvJing = null;
    target.tvNew = null;

    // Removing the click listeners leaves the views with no reference back to the fragment.
    jingView.setOnClickListener(null);
    jingView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
