/*
 * Wires TagListActivity's title bar, two tab labels, pager and send icon to views looked up by id
 * in the given root, with the window's decor view as the root in the one-argument constructor. The
 * two tabs and the send icon send taps to onViewClicked through debouncing listeners. unbind
 * clears every field and detaches each listener, and a second call throws IllegalStateException
 * because the target is already null.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View tvJingView;

  private View tvNewView;

  private View sendView;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks an id or holds a view of another
    // type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_jing, "field 'tvJing' and method 'onViewClicked'");
    target.tvJing = Utils.castView(view, R.id.tv_jing, "field 'tvJing'", TextView.class);
    tvJingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and title bar have no click handler, so each is looked up and cast in one step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_send, "field 'viewSend' and method 'onViewClicked'");
    target.viewSend = Utils.castView(view, R.id.view_send, "field 'viewSend'", ImageView.class);
    sendView = view;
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
    TagListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvJing = null;
    target.tvNew = null;
    target.viewPager = null;
    target.viewSend = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    tvJingView.setOnClickListener(null);
    tvJingView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
