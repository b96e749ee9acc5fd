/*
 * Looks up each view of a task row by resource id in the inflated row and stores it in the
 * matching public field of the holder, cast to the expected widget type; unbind() later nulls
 * those same fields. findRequiredViewAsType fails with an exception when an id is absent or the
 * view has another type, and the quoted field name identifies the field in that error.
 */
package com.velvaria.ui.weddingplanner.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ItemTaskAdapter$MyHoidView_ViewBinding implements Unbinder {
  private ItemTaskAdapter.MyHoidView holder;

  @UiThread
  public ItemTaskAdapter$MyHoidView_ViewBinding(ItemTaskAdapter.MyHoidView holder, View source) {
    this.holder = holder;

    holder.box = Utils.findRequiredViewAsType(source, R.id.checkbox_select, "field 'box'", CheckBox.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'linearLayout'", LinearLayout.class);
    holder.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_blue_text, "field 'tvJump'", TextView.class);
    holder.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field first lets the null check and the clearing below act on one reference, so
    // only the first call succeeds and any later call throws.
    ItemTaskAdapter.MyHoidView holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Each field is set to null here, so the holder keeps no view references once unbound.
    holder.box = null;
    holder.tvContent = null;
    holder.img = null;
    holder.tvDate = null;
    holder.linearLayout = null;
    holder.tvJump = null;
    holder.relativeLayout = null;
  }
}
