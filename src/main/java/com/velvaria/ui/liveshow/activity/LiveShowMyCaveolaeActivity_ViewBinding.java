/*
 * Finds the role-list screen's title bar and content frame in its views and stores them in the
 * screen's fields; unbind clears those fields again and may be called only once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowMyCaveolaeActivity_ViewBinding implements Unbinder {
  private LiveShowMyCaveolaeActivity target;

  @UiThread
  public LiveShowMyCaveolaeActivity_ViewBinding(LiveShowMyCaveolaeActivity target) {
    // With only the screen given, its views are searched from the window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowMyCaveolaeActivity_ViewBinding(LiveShowMyCaveolaeActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // fl_cotent is required because initData places the role list fragment in it.
    target.flCotent = Utils.findRequiredViewAsType(source, R.id.fl_cotent, "field 'flCotent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowMyCaveolaeActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.flCotent = null;
  }
}
