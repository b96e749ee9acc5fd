/*
 * Puts the photos adapter's two row views onto its ViewHolder and takes them off again. The
 * constructor finds each view by id in the inflated row and stores it on the holder. unbind sets
 * both fields back to null.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductPhotosRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private DirectProductPhotosRecycleViewAdapater.ViewHolder target;

  @UiThread
  public DirectProductPhotosRecycleViewAdapater$ViewHolder_ViewBinding(
      DirectProductPhotosRecycleViewAdapater.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not an
    // ImageView. The quoted text names the field in that error.
    target.imgAreaname = Utils.findRequiredViewAsType(source, R.id.img_areaname, "field 'imgAreaname'", ImageView.class);
    target.recyclerViewAreaPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_area_pic, "field 'recyclerViewAreaPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductPhotosRecycleViewAdapater.ViewHolder target = this.target;
    // unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAreaname = null;
    target.recyclerViewAreaPic = null;
  }
}
