/*
 * Attaches seven views of a product row to MijRecommendAdapter.ProductViewHolder: type label,
 * icon, name, style, like count text, price and push time. The constructor must run once on the
 * row's inflated view before use. unbind clears every field and throws if it is repeated.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null.
   */
  private MijRecommendAdapter.ProductViewHolder target;

  @UiThread
  public MijRecommendAdapter$ProductViewHolder_ViewBinding(MijRecommendAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Lookups run top to bottom. If price were missing, the five fields above it would stay
    // assigned and the constructor would throw on that line.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productStyle = Utils.findRequiredViewAsType(source, R.id.product_style, "field 'productStyle'", TextView.class);
    target.likeMembers = Utils.findRequiredViewAsType(source, R.id.like_members, "field 'likeMembers'", TextView.class);
    // price is a plain TextView lookup. The class given here must match the view in the layout, or
    // the lookup throws.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.ProductViewHolder target = this.target;
    // This line is reached with null only after an earlier unbind, because that call clears target
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgType = null;
    target.productIcon = null;
    target.productName = null;
    target.productStyle = null;
    target.likeMembers = null;
    target.price = null;
    target.pushTime = null;
  }
}
