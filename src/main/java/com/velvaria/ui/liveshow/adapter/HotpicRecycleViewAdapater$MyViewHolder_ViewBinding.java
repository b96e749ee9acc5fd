/*
 * Fills and clears the five view fields of a HotpicRecycleViewAdapater row holder, looking each
 * one up by id in the row view.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotpicRecycleViewAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private HotpicRecycleViewAdapater.MyViewHolder target;

  @UiThread
  public HotpicRecycleViewAdapater$MyViewHolder_ViewBinding(
      HotpicRecycleViewAdapater.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, and a missing id or a view of another type throws during holder
    // construction. mainLayout must be a RelativeLayout and outLayout a LinearLayout to match the
    // holder's field types.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'outLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotpicRecycleViewAdapater.MyViewHolder target = this.target;
    // A second unbind throws. Otherwise the binding forgets the holder and nulls each field it
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvTopicName = null;
    target.mainLayout = null;
    target.tvNew = null;
    target.outLayout = null;
  }
}
