/*
 * The constructor looks up the required titlebar view in source and assigns it to the target;
 * unbind clears it and may run only once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

/**
 * Binds only the title bar; this screen has no click bindings.
 */
public class NewTagListActivity_ViewBinding implements Unbinder {
  private NewTagListActivity target;

  @UiThread
  public NewTagListActivity_ViewBinding(NewTagListActivity target) {
    // The decor view is the root in which titlebar is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTagListActivity_ViewBinding(NewTagListActivity target,
      View source) {
    this.target = target;

    // If the view is missing or has the wrong type, this throws with the field name in its
    // message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTagListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
