/*
 * ButterKnife binder for the invite question row holder. The constructor looks up the four
 * required child views of the row and stores them in the holder's fields, and unbind() clears
 * those fields again. MyViewHolder's constructor calls ButterKnife.bind, which creates this
 * binder.
 */
package com.velvaria.ui.liveshow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.velvaria.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveShowTabNotitleFragment$InviteAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveShowTabNotitleFragment.InviteAdapter.MyViewHolder target;

  @UiThread
  public LiveShowTabNotitleFragment$InviteAdapter$MyViewHolder_ViewBinding(LiveShowTabNotitleFragment.InviteAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type. The quoted field name is used in that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.velvaria.R.id.invite_title, "field 'title'", TextView.class);
    target.comeFrom = Utils.findRequiredViewAsType(source, com.velvaria.R.id.come_from, "field 'comeFrom'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, com.velvaria.R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowTabNotitleFragment.InviteAdapter.MyViewHolder target = this.target;
    // A second unbind() throws. The target is cleared before its fields so that the binder no
    // longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.comeFrom = null;
    target.close = null;
  }
}
