/*
 * Finds the icon row's title text view and image view by id and stores them on the holder. unbind
 * nulls both fields and throws if called a second time.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectIconsRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DirectIconsRecyclerAdapter.MyViewHolder target;

  @UiThread
  public DirectIconsRecyclerAdapter$MyViewHolder_ViewBinding(DirectIconsRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectIconsRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img = null;
  }
}
