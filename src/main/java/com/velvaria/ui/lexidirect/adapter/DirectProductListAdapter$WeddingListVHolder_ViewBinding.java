/*
 * Copies the five views of a product row into the public fields of a WeddingListVHolder, and later
 * releases them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding, so this class name must follow the adapter and holder names.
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

public class DirectProductListAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private DirectProductListAdapter.WeddingListVHolder target;

  @UiThread
  public DirectProductListAdapter$WeddingListVHolder_ViewBinding(
      DirectProductListAdapter.WeddingListVHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the
    // inflated row or if the view has another type.
    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.txtLikeNum = Utils.findRequiredViewAsType(source, R.id.txt_like_num, "field 'txtLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductListAdapter.WeddingListVHolder target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
    target.txtLikeNum = null;
  }
}
