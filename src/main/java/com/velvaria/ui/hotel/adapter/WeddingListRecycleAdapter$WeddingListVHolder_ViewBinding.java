/*
 * Binds the four views of one wedding list row into its view holder by id and releases them on
 * unbind. The constructor runs first, and unbind may be called only once; after that it throws.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingListRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private WeddingListRecycleAdapter.WeddingListVHolder target;

  @UiThread
  public WeddingListRecycleAdapter$WeddingListVHolder_ViewBinding(WeddingListRecycleAdapter.WeddingListVHolder target,
      View source) {
    this.target = target;

    // All four lookups are required and typed, so the row layout must contain each id with a
    // matching view class, or binding fails here.
    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingListRecycleAdapter.WeddingListVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
  }
}
