/*
 * Fills the public view fields of a list row holder from the row's inflated view and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's binary name with _ViewBinding appended, and it passes the row view as the source.
 * Unlike the activity binding, this one wires no click listeners, so unbind has only fields to
 * reset.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class BusinessFilterListRecycleAdapter$HotelFilterListVHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private BusinessFilterListRecycleAdapter.HotelFilterListVHolder target;

  @UiThread
  public BusinessFilterListRecycleAdapter$HotelFilterListVHolder_ViewBinding(
      BusinessFilterListRecycleAdapter.HotelFilterListVHolder target, View source) {
    this.target = target;

    // Every id must exist in the row layout with the stated widget class, or construction throws
    // and the row cannot be created. A layout change that removes or retypes one of these views
    // therefore breaks the adapter's onCreateItemViewHolder.
    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.imgGrade = Utils.findRequiredViewAsType(source, R.id.img_grade, "field 'imgGrade'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    // The three flag texts and the promotion rows below belong to the promotion area that the
    // adapter shows or hides for each item.
    target.youhuiLayout = Utils.findRequiredViewAsType(source, R.id.youhui_flags, "field 'youhuiLayout'", LinearLayout.class);
    target.giftFlagView = Utils.findRequiredViewAsType(source, R.id.gift_flag, "field 'giftFlagView'", TextView.class);
    target.youhuiFlagView = Utils.findRequiredViewAsType(source, R.id.youhui_flag, "field 'youhuiFlagView'", TextView.class);
    target.MianFlagView = Utils.findRequiredViewAsType(source, R.id.mian_flag, "field 'MianFlagView'", TextView.class);
    target.shopPriceView = Utils.findRequiredViewAsType(source, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
    target.shopPricePreView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
    target.shopPriceSuffixView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
    target.taocanNumView = Utils.findRequiredViewAsType(source, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
    target.caseNumView = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNumView'", TextView.class);
    target.areaNameView = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaNameView'", TextView.class);
    target.shopYouHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'shopYouHuiLayout'", LinearLayout.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
    target.shopMianLayout = Utils.findRequiredViewAsType(source, R.id.shop_mian_layout, "field 'shopMianLayout'", LinearLayout.class);
    target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
    target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
    target.shopMianDescView = Utils.findRequiredViewAsType(source, R.id.shop_mian_desc, "field 'shopMianDescView'", TextView.class);
    // The divider is looked up as a plain View, so any widget type under this id is accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFilterListRecycleAdapter.HotelFilterListVHolder target = this.target;
    // The field is read into a local and nulled before the view fields are reset, so a second
    // unbind throws while the local still reaches the holder below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once reset, the holder's fields are null, so the adapter must not bind that holder again
    // without a new binding.
    target.shopIconView = null;
    target.imgGrade = null;
    target.shopNameView = null;
    target.youhuiLayout = null;
    target.giftFlagView = null;
    target.youhuiFlagView = null;
    target.MianFlagView = null;
    target.shopPriceView = null;
    target.shopPricePreView = null;
    target.shopPriceSuffixView = null;
    target.taocanNumView = null;
    target.caseNumView = null;
    target.areaNameView = null;
    target.shopYouHuiLayout = null;
    target.shopGiftLayout = null;
    target.shopHuiLayout = null;
    target.shopMianLayout = null;
    target.shopGiftDescView = null;
    target.shopHuiDescView = null;
    target.shopMianDescView = null;
    target.bottomLine = null;
  }
}
