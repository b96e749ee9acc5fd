/*
 * Connects a HeadViewAdapter.HoidView to its row by finding the title and answer-status text views
 * in the source view. unbind clears them and the target, and throws if the bindings were already
 * cleared.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HeadViewAdapter$HoidView_ViewBinding implements Unbinder {
  private HeadViewAdapter.HoidView target;

  @UiThread
  public HeadViewAdapter$HoidView_ViewBinding(HeadViewAdapter.HoidView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewAdapter.HoidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_answer = null;
  }
}
