/*
 * Looks up the four text views of a guest-notification row by id and stores them in the given
 * holder, then sets them back to null on unbind. The constructor fills every field before the
 * holder is used. Unbind nulls its own reference first, so a second call throws instead of
 * clearing twice.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class GuestNotifyAdapter$HoidView_ViewBinding implements Unbinder {
  private GuestNotifyAdapter.HoidView holder;

  @UiThread
  public GuestNotifyAdapter$HoidView_ViewBinding(GuestNotifyAdapter.HoidView holder, View source) {
    this.holder = holder;

    // Each lookup fails at once, naming the quoted field, if the row has no view with that id or
    // the view is not a TextView.
    holder.userName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'userName'", TextView.class);
    holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_guest_date, "field 'tv_date'", TextView.class);
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_guest_content, "field 'tv_content'", TextView.class);
    holder.tv_pc = Utils.findRequiredViewAsType(source, R.id.tv_guest_pc, "field 'tv_pc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestNotifyAdapter.HoidView holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields is what lets a repeated unbind be detected by the
    // null check above.
    this.holder = null;

    holder.userName = null;
    holder.tv_date = null;
    holder.tv_content = null;
    holder.tv_pc = null;
  }
}
