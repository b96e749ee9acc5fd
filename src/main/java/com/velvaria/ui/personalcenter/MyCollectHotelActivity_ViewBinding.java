/*
 * Binds MyCollectHotelActivity's titlebar field to the R.id.titlebar view and can clear it again.
 * The one-argument constructor searches the activity's whole decor view. findRequiredViewAsType
 * fails if that view is missing or is not a CommonTitleView.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class MyCollectHotelActivity_ViewBinding implements Unbinder {
  private MyCollectHotelActivity target;

  @UiThread
  public MyCollectHotelActivity_ViewBinding(MyCollectHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectHotelActivity_ViewBinding(MyCollectHotelActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectHotelActivity target = this.target;
    // unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
