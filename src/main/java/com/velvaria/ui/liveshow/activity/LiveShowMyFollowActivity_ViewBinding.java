/*
 * Binds LiveShowMyFollowActivity's title bar and content frame from its view hierarchy; unbind
 * clears both fields and throws if called a second time, because target is already null.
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

public class LiveShowMyFollowActivity_ViewBinding implements Unbinder {
  private LiveShowMyFollowActivity target;

  @UiThread
  public LiveShowMyFollowActivity_ViewBinding(LiveShowMyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowMyFollowActivity_ViewBinding(LiveShowMyFollowActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from source or the view is not of the expected type,
    // so a mismatched layout fails at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.flCotent = Utils.findRequiredViewAsType(source, R.id.fl_cotent, "field 'flCotent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowMyFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.flCotent = null;
  }
}
