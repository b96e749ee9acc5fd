/*
 * Wires a DirectProductPhotoRecycleViewAdapater.MyViewHolder to its item view. The constructor
 * finds the caption container, the image and the caption text by id and stores each in the
 * holder's matching public field. unbind sets all three back to null. ButterKnife.bind in the
 * holder constructor creates this object.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductPhotoRecycleViewAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private DirectProductPhotoRecycleViewAdapater.MyViewHolder target;

  @UiThread
  public DirectProductPhotoRecycleViewAdapater$MyViewHolder_ViewBinding(DirectProductPhotoRecycleViewAdapater.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name, if its id is missing
    // or the view has another type. The binding stops at the first failure.
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductPhotoRecycleViewAdapater.MyViewHolder target = this.target;
    // Only the first unbind gets past this check, because target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDesc = null;
    target.img = null;
    target.tvContent = null;
  }
}
