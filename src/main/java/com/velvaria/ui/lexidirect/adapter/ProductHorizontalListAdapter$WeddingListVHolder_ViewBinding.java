/*
 * Connects a WeddingListVHolder to the views of one inflated list row. The constructor looks up
 * each child by id and stores it in the holder's matching field, and unbind drops those references
 * again.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ProductHorizontalListAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private ProductHorizontalListAdapter.WeddingListVHolder target;

  @UiThread
  public ProductHorizontalListAdapter$WeddingListVHolder_ViewBinding(
      ProductHorizontalListAdapter.WeddingListVHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks that id or the view
    // has another type, so the layout and the holder must stay in step.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.ivIco = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txtTag, "field 'txtTag'", TextView.class);
    target.txtLikeNum = Utils.findRequiredViewAsType(source, R.id.txtLikeNum, "field 'txtLikeNum'", TextView.class);
    target.txtLikeTop = Utils.findRequiredViewAsType(source, R.id.txtLikeTop, "field 'txtLikeTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductHorizontalListAdapter.WeddingListVHolder target = this.target;
    // A binding can be unbound only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder outlive its views without keeping them reachable.
    target.mainLayout = null;
    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
    target.txtLikeNum = null;
    target.txtLikeTop = null;
  }
}
