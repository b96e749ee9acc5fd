/*
 * Binds the activity's title bar field to the titlebar view and nulls it in unbind. The
 * one-argument form looks in the window's decor view, so the layout must already be set. A missing
 * or mistyped view makes the constructor throw, and a second unbind throws too.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class MyCollectAskActivity_ViewBinding implements Unbinder {
  private MyCollectAskActivity target;

  @UiThread
  public MyCollectAskActivity_ViewBinding(MyCollectAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectAskActivity_ViewBinding(MyCollectAskActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectAskActivity target = this.target;
    // target doubles as the bound marker, so this check rejects a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
