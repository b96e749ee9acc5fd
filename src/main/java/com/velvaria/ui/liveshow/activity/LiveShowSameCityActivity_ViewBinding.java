/*
 * Binds and clears the title bar field of LiveShowSameCityActivity. The one-argument constructor
 * searches the window's decor view and throws if titlebar is missing or not a CommonTitleView.
 * unbind nulls the field and the target, so a second call throws.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowSameCityActivity_ViewBinding implements Unbinder {
  private LiveShowSameCityActivity target;

  @UiThread
  public LiveShowSameCityActivity_ViewBinding(LiveShowSameCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowSameCityActivity_ViewBinding(LiveShowSameCityActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowSameCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
