/*
 * Binds MyCollectLivingshowActivity's titlebar field to the R.id.titlebar view and later clears
 * it. Without an explicit source view, the search covers the activity's decor view. The lookup
 * fails if the view is absent or is not a CommonTitleView.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class MyCollectLivingshowActivity_ViewBinding implements Unbinder {
  private MyCollectLivingshowActivity target;

  @UiThread
  public MyCollectLivingshowActivity_ViewBinding(MyCollectLivingshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectLivingshowActivity_ViewBinding(MyCollectLivingshowActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectLivingshowActivity target = this.target;
    // After the first unbind, target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
