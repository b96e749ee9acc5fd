/*
 * Looks up the five views of a hot-product item by id and stores them into the holder's fields,
 * then clears them again on unbind. One instance serves one holder from creation until unbind.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectHotProductPicRecycleAdapater$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private DirectHotProductPicRecycleAdapater.MyViewHolder target;

  @UiThread
  public DirectHotProductPicRecycleAdapater$MyViewHolder_ViewBinding(DirectHotProductPicRecycleAdapater.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, so the item
    // layout must contain all five ids.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.imgBofang = Utils.findRequiredViewAsType(source, R.id.img_bofang, "field 'imgBofang'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.llroot = Utils.findRequiredViewAsType(source, R.id.llroot, "field 'llroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectHotProductPicRecycleAdapater.MyViewHolder target = this.target;
    // A second call to unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.fl = null;
    target.imgBofang = null;
    target.tvVideo = null;
    target.llroot = null;
  }
}
