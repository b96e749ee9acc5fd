/*
 * Connects each view field of a HotelRecommendAdapter.MyVHolder to its child view in an inflated
 * item layout, and later clears those fields. The constructor looks up every id under the source
 * view and keeps the holder. Butter Knife's findRequiredViewAsType throws, naming the field, when
 * an id is missing or the view has the wrong type. unbind nulls the same fields and throws if it
 * runs a second time, so each binding must be created before it is unbound and unbound at most
 * once.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelRecommendAdapter$MyVHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HotelRecommendAdapter.MyVHolder target;

  @UiThread
  public HotelRecommendAdapter$MyVHolder_ViewBinding(HotelRecommendAdapter.MyVHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.txtHotelTitle = Utils.findRequiredViewAsType(source, R.id.txtHotelTitle, "field 'txtHotelTitle'", TextView.class);
    target.txtHotelTag1 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag1, "field 'txtHotelTag1'", TextView.class);
    target.txtHotelTag2 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag2, "field 'txtHotelTag2'", TextView.class);
    target.txtHotelTag3 = Utils.findRequiredViewAsType(source, R.id.txtHotelTag3, "field 'txtHotelTag3'", TextView.class);
    target.txtHotelName = Utils.findRequiredViewAsType(source, R.id.txtHotelName, "field 'txtHotelName'", TextView.class);
    target.txtHotelDes = Utils.findRequiredViewAsType(source, R.id.txtHotelDes, "field 'txtHotelDes'", TextView.class);
    // imgSchedule and imgRegister are looked up as TextView, so the layout must declare these ids
    // as TextView or a subclass, or the type check throws.
    target.imgSchedule = Utils.findRequiredViewAsType(source, R.id.imgSchedule, "field 'imgSchedule'", TextView.class);
    target.imgRegister = Utils.findRequiredViewAsType(source, R.id.imgRegister, "field 'imgRegister'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRecommendAdapter.MyVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call fails at the
    // check above.
    this.target = null;

    target.imgIcon = null;
    target.cardview = null;
    target.txtHotelTitle = null;
    target.txtHotelTag1 = null;
    target.txtHotelTag2 = null;
    target.txtHotelTag3 = null;
    target.txtHotelName = null;
    target.txtHotelDes = null;
    target.imgSchedule = null;
    target.imgRegister = null;
    target.mainLayout = null;
  }
}
