/*
 * Connects a DongTaiListRecycleAdapter.Holder to the five views of its item layout, and clears
 * those fields again on unbind. The icon id is taken from butterknife.R, as in the Holder's
 * annotation, while the other ids come from the app's R class. Each lookup must find a view of the
 * stated class, or the constructor throws.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DongTaiListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private DongTaiListRecycleAdapter.Holder holder;

  @UiThread
  public DongTaiListRecycleAdapter$Holder_ViewBinding(DongTaiListRecycleAdapter.Holder holder,
      View source) {
    this.holder = holder;

    holder.img = Utils.findRequiredViewAsType(source, com.velvaria.R.id.img, "field 'img'", ImageView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, com.velvaria.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, com.velvaria.R.id.tv_name, "field 'tvName'", TextView.class);
    holder.llayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongTaiListRecycleAdapter.Holder holder = this.holder;
    // Reached on a second unbind, since the first one cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.img = null;
    holder.tvDesc = null;
    holder.icon = null;
    holder.tvName = null;
    holder.llayout = null;
  }
}
