/*
 * Attaches a product row holder to its views. The constructor finds each view under the row's root
 * and assigns it to the matching holder field. It throws if a required view is missing or has the
 * wrong type. unbind nulls every field again.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopTaoCanRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private ShopTaoCanRecycleViewAdapater.ViewHolder holder;

  @UiThread
  public ShopTaoCanRecycleViewAdapater$ViewHolder_ViewBinding(ShopTaoCanRecycleViewAdapater.ViewHolder target,
      View source) {
    this.holder = target;

    target.recomIcon = Utils.findRequiredViewAsType(source, R.id.recom_icon, "field 'recomIcon'", ImageView.class);
    target.recomTag = Utils.findRequiredViewAsType(source, R.id.recom_tag, "field 'recomTag'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.recomTitle = Utils.findRequiredViewAsType(source, R.id.recom_title, "field 'recomTitle'", TextView.class);
    target.recomPricetag = Utils.findRequiredViewAsType(source, R.id.recom_pricetag, "field 'recomPricetag'", TextView.class);
    target.recomPrice = Utils.findRequiredViewAsType(source, R.id.recom_price, "field 'recomPrice'", TextView.class);
    target.recomOriginTag = Utils.findRequiredViewAsType(source, R.id.recom_origin_tag, "field 'recomOriginTag'", TextView.class);
    target.recomOriginPrice = Utils.findRequiredViewAsType(source, R.id.recom_origin_price, "field 'recomOriginPrice'", TextView.class);
    target.recomLikes = Utils.findRequiredViewAsType(source, R.id.recom_likes, "field 'recomLikes'", TextView.class);
    // recomLine is fetched as a plain View with no type check, so any view type with that id is
    // accepted.
    target.recomLine = Utils.findRequiredView(source, R.id.recom_line, "field 'recomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder reference is cleared before the fields are nulled. A second unbind therefore
    // throws instead of running again.
    ShopTaoCanRecycleViewAdapater.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.recomIcon = null;
    target.recomTag = null;
    target.fl = null;
    target.recomTitle = null;
    target.recomPricetag = null;
    target.recomPrice = null;
    target.recomOriginTag = null;
    target.recomOriginPrice = null;
    target.recomLikes = null;
    target.recomLine = null;
  }
}
