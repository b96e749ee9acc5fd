/*
 * Binds the eleven views of a recommended-product row to the public fields of
 * DirectProductRecycleAdapater.ViewHolder, and clears them again on unbind. It is built on the UI
 * thread from the holder's constructor through ButterKnife.bind, which locates this class by the
 * holder's binary name. The adapter reads these fields on every bind, so they must be set before
 * the holder is first bound.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductRecycleAdapater$ViewHolder_ViewBinding implements Unbinder {
  private DirectProductRecycleAdapater.ViewHolder target;

  @UiThread
  public DirectProductRecycleAdapater$ViewHolder_ViewBinding(
      DirectProductRecycleAdapater.ViewHolder target, View source) {
    this.target = target;

    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'imgRecommend'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recycler_item, "field 'recyclerItem'", RecyclerView.class);
    target.normalItemLayout = Utils.findRequiredViewAsType(source, R.id.normal_item_layout, "field 'normalItemLayout'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field tv_priceNow is filled from the view with id tv_price. Because the field and id
    // names differ, this lookup must be kept in step with the holder's @BindView annotation when
    // either one changes.
    target.tv_priceNow = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_priceNow'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_gps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tv_gps'", TextView.class);
    target.consultNow = Utils.findRequiredViewAsType(source, R.id.consult_now, "field 'consultNow'", ImageView.class);
    target.footerPicOne = Utils.findRequiredViewAsType(source, R.id.bk_footer_pic_one, "field 'footerPicOne'", ImageView.class);
    target.footerPicTwo = Utils.findRequiredViewAsType(source, R.id.bk_footer_pic_two, "field 'footerPicTwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductRecycleAdapater.ViewHolder target = this.target;
    // The code reads target into a local and nulls the field first, so a repeated unbind throws
    // instead of touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRecommend = null;
    target.imgTag = null;
    target.recyclerItem = null;
    target.normalItemLayout = null;
    target.tv_title = null;
    target.tv_priceNow = null;
    target.tv_des = null;
    target.tv_gps = null;
    target.consultNow = null;
    target.footerPicOne = null;
    target.footerPicTwo = null;
  }
}
