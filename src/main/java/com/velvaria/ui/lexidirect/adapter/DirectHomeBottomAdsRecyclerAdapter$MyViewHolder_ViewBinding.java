/*
 * Finds the ad row's single image view by id and stores it in the holder's ivImg field. unbind
 * clears that field and may run only once.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectHomeBottomAdsRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DirectHomeBottomAdsRecyclerAdapter.MyViewHolder target;

  @UiThread
  public DirectHomeBottomAdsRecyclerAdapter$MyViewHolder_ViewBinding(
      DirectHomeBottomAdsRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming ivImg if the layout lacks this id or the view is not an
    // ImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.img_content_pic, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectHomeBottomAdsRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
