/*
 * Fills the product item Holder's five view fields by looking up each id in the item view, and
 * clears them again on unbind. The constructor has to run before onBindItemViewHolder touches
 * those fields. unbind works only once: afterwards the stored target is null, so a second call
 * throws IllegalStateException.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelProductListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private HotelProductListRecycleAdapter.Holder target;

  @UiThread
  public HotelProductListRecycleAdapter$Holder_ViewBinding(HotelProductListRecycleAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the inflated layout or the view is not of
    // the given class, so the layout and these types must change together.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDecs = Utils.findRequiredViewAsType(source, R.id.txt_decs, "field 'txtDecs'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", RelativeLayout.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtprice, "field 'txtPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelProductListRecycleAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields is what makes any later unbind call
    // throw.
    this.target = null;

    target.img = null;
    target.txtName = null;
    target.txtDecs = null;
    target.llayout = null;
    target.txtPrice = null;
  }
}
