/*
 * Binds the hotel row holder's views with ButterKnife. It fills all nineteen fields of
 * HotelFilterListVHolder from the row that HomeMutilRecycleAdapter inflates from
 * item_hotel_filter_list, and unbind nulls the same fields again. The constructor runs inside
 * ButterKnife.bind, which the holder's constructor calls, so the fields are set before the adapter
 * binds any data. The Java field names differ from the layout ids in several places: shopIconView
 * reads find_bus_image and taocanNumView reads tancan_num. The name strings are used only in error
 * messages.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeMutilRecycleAdapter$HotelFilterListVHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder while bindings are live; null means unbind has already run.
   */
  private HomeMutilRecycleAdapter.HotelFilterListVHolder target;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view cannot be
   * cast to the field's type. An inflated layout must therefore contain every id listed here.
   */
  @UiThread
  public HomeMutilRecycleAdapter$HotelFilterListVHolder_ViewBinding(HomeMutilRecycleAdapter.HotelFilterListVHolder target,
      View source) {
    this.target = target;

    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
    target.shopPriceView = Utils.findRequiredViewAsType(source, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
    target.shopPricePreView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
    target.shopPriceSuffixView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
    target.taocanNumView = Utils.findRequiredViewAsType(source, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
    target.caseNumView = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNumView'", TextView.class);
    target.areaNameView = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaNameView'", TextView.class);
    target.shop_youhui_layout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'shop_youhui_layout'", LinearLayout.class);
    target.shopFanLayout = Utils.findRequiredViewAsType(source, R.id.shop_fan_layout, "field 'shopFanLayout'", LinearLayout.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
    target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
    target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
    target.shopFanDescView = Utils.findRequiredViewAsType(source, R.id.shop_fan_desc, "field 'shopFanDescView'", TextView.class);
    target.shop_level_top = Utils.findRequiredViewAsType(source, R.id.shop_level_top, "field 'shop_level_top'", TextView.class);
    // The separator is stored as a plain View, so it is looked up without a type check. Any view
    // class with this id is accepted.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  /**
   * Nulls every field set in the constructor, so the holder stops referring to the row's views. It
   * may succeed only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMutilRecycleAdapter.HotelFilterListVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call finds null at the check above and
    // throws instead of nulling the fields twice.
    this.target = null;

    target.shopIconView = null;
    target.shopNameView = null;
    target.shopLevelLayout = null;
    target.shopLevelNameView = null;
    target.shopPriceView = null;
    target.shopPricePreView = null;
    target.shopPriceSuffixView = null;
    target.taocanNumView = null;
    target.caseNumView = null;
    target.areaNameView = null;
    target.shop_youhui_layout = null;
    target.shopFanLayout = null;
    target.shopGiftLayout = null;
    target.shopHuiLayout = null;
    target.shopGiftDescView = null;
    target.shopHuiDescView = null;
    target.shopFanDescView = null;
    target.shop_level_top = null;
    target.bottomLine = null;
  }
}
