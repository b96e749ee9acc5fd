/*
 * Binds the product row holder with ButterKnife. It finds the picture, name, price and tag views
 * in the row inflated from item_hotel_home_wedding_list and stores them in WeddingListVHolder.
 * unbind clears them once, and every lookup throws if the layout lacks the id or the view has the
 * wrong type.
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

public class HomeMutilRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private HomeMutilRecycleAdapter.WeddingListVHolder target;

  @UiThread
  public HomeMutilRecycleAdapter$WeddingListVHolder_ViewBinding(HomeMutilRecycleAdapter.WeddingListVHolder target,
      View source) {
    this.target = target;

    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMutilRecycleAdapter.WeddingListVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
  }
}
