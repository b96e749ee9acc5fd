/*
 * Binds a HoidView to the three text views of a system message row and clears them again in
 * unbind, which may run only once.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SystemNotifyActivity$SystemAdapter$HoidView_ViewBinding implements Unbinder {
  private SystemNotifyActivity.SystemAdapter.HoidView target;

  @UiThread
  public SystemNotifyActivity$SystemAdapter$HoidView_ViewBinding(SystemNotifyActivity.SystemAdapter.HoidView target, View source) {
    this.target = target;

    // The field names differ from the ids: time comes from tv_createTime, title from
    // tv_message_system and content from tv_content. Each lookup throws if its view is missing or
    // is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_message_system, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyActivity.SystemAdapter.HoidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.content = null;
  }
}
