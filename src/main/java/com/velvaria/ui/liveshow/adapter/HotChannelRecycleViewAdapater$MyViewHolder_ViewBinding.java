/*
 * Fills and clears the five view fields of a HotChannelRecycleViewAdapater row holder, looking
 * each one up by id in the row's inflated view.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotChannelRecycleViewAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private HotChannelRecycleViewAdapater.MyViewHolder target;

  @UiThread
  public HotChannelRecycleViewAdapater$MyViewHolder_ViewBinding(
      HotChannelRecycleViewAdapater.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A layout missing one of these ids, or holding a different view type
    // there, makes holder construction throw.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgClass = Utils.findRequiredViewAsType(source, R.id.img_class, "field 'imgClass'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChannelRecycleViewAdapater.MyViewHolder target = this.target;
    // Unbinding twice throws. Otherwise the holder reference is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // imgClass and tvNum are cleared here too, although the adapter's bind step never writes to
    // them.
    target.img = null;
    target.imgClass = null;
    target.tvNum = null;
    target.tv = null;
    target.mainLayout = null;
  }
}
