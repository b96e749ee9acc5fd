/*
 * Puts the six views of a hot-product row onto HotprodsAdapter.MyHoidView: image, title, tag text,
 * like count, price and the outer LinearLayout. unbind sets them back to null. Every lookup is
 * required, so the row layout must contain all six ids with matching widget types.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotprodsAdapter$MyHoidView_ViewBinding implements Unbinder {
  private HotprodsAdapter.MyHoidView target;

  @UiThread
  public HotprodsAdapter$MyHoidView_ViewBinding(HotprodsAdapter.MyHoidView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_decs = Utils.findRequiredViewAsType(source, R.id.txt_decs, "field 'txt_decs'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // The price view is looked up by this id, which must resolve to a TextView in
    // head_hotprods.
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    // HotprodsAdapter later casts llayout's layout params to RecyclerView.LayoutParams. That cast
    // only works if llayout is the row's root view.
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotprodsAdapter.MyHoidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields means a repeat call hits the check above
    // and throws.
    this.target = null;

    target.img = null;
    target.title = null;
    target.txt_decs = null;
    target.tv_comment = null;
    target.txt_price = null;
    target.llayout = null;
  }
}
