/*
 * Binds the commit screen's title bar into the activity's titlebar field, clears it again on
 * unbind, and attaches no click listeners.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class ScheduleSearchCommitActivity_ViewBinding implements Unbinder {
  private ScheduleSearchCommitActivity activity;

  @UiThread
  public ScheduleSearchCommitActivity_ViewBinding(ScheduleSearchCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSearchCommitActivity target = activity;
    // The first unbind nulls the activity reference, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titlebar = null;
  }

  @UiThread
  public ScheduleSearchCommitActivity_ViewBinding(ScheduleSearchCommitActivity target, View source) {
    this.activity = target;

    // Fails if the titlebar id is absent under the root or is not an InvitationTitleView.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
  }
}
