/*
 * Connects a WeddingHomeAdapter.MyViewHolder to its item layout. The constructor finds the image
 * and title views in the source view and stores them on the holder. unbind clears those fields and
 * the stored target so the views can be released.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingHomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WeddingHomeAdapter.MyViewHolder target;

  @UiThread
  public WeddingHomeAdapter$MyViewHolder_ViewBinding(WeddingHomeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingHomeAdapter.MyViewHolder target = this.target;
    // Because target is nulled just after this check, a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
  }
}
