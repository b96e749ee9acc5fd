/*
 * Connects WeddingGuideActivity's views and clicks. It assigns titlebar, recyclerTopType,
 * imgBanner and countView, and routes clicks on img_banner, header_red_num_bg and header_share to
 * onViewClicked through debouncing listeners. The three clicked views are kept in fields so unbind
 * can detach their listeners after nulling the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.velvaria.ui.homepage.weddingtools;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WeddingGuideActivity_ViewBinding implements Unbinder {
  private WeddingGuideActivity target;

  /**
   * These hold the views that received click listeners, so unbind can remove those listeners.
   */
  private View bannerClickView;
  private View countClickView;
  private View shareClickView;

  @UiThread
  public WeddingGuideActivity_ViewBinding(WeddingGuideActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingGuideActivity_ViewBinding(final WeddingGuideActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.recyclerTopType = Utils.findRequiredViewAsType(source, R.id.recycler_top_type, "field 'recyclerTopType'", RecyclerView.class);
    // A single lookup serves both the field and the listener. The description names both, so an
    // error message identifies either use.
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'imgBanner' and method 'onViewClicked'");
    target.imgBanner = Utils.castView(view, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    bannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_red_num_bg, "field 'countView' and method 'onViewClicked'");
    target.countView = Utils.castView(view, R.id.header_red_num_bg, "field 'countView'", TextView.class);
    countClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // header_share has no matching field in the activity, so it is looked up only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.header_share, "method 'onViewClicked'");
    shareClickView = view;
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
    WeddingGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerTopType = null;
    target.imgBanner = null;
    target.countView = null;

    // Clearing each listener removes the anonymous listener that calls target.onViewClicked,
    // before the view references are nulled.
    bannerClickView.setOnClickListener(null);
    bannerClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
