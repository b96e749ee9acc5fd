/*
 * Binds twenty-four views of a shop row onto MijRecommendAdapter.ShopHolder: icon, name, level
 * layout with image and name, a flags layout with three flag texts, three price parts, two counts,
 * area name, an outer layout with three offer layouts and their description texts, type label and
 * push time. The constructor must complete on the row's view before the adapter uses the holder.
 * unbind then nulls each field and the reference, and throws if called again. A missing id at any
 * position aborts construction at that line.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$ShopHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind nulls it so that a second call can be detected.
   */
  private MijRecommendAdapter.ShopHolder target;

  @UiThread
  public MijRecommendAdapter$ShopHolder_ViewBinding(MijRecommendAdapter.ShopHolder target, View source) {
    this.target = target;

    // These ids are shared with HotelVHolder's binding. For example, find_bus_image,
    // find_bus_title and the three find_bus_price ids feed fields of the same names in both
    // holders.
    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    // shopLevelImageView is bound only in this holder, and HotelVHolder has no level image.
    target.shopLevelImageView = Utils.findRequiredViewAsType(source, R.id.shop_level_image, "field 'shopLevelImageView'", ImageView.class);
    target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
    // youhuiLayout comes from youhui_flags, which is a different id from shop_youhui_layout, bound
    // further down into shopYouHuiLayout.
    target.youhuiLayout = Utils.findRequiredViewAsType(source, R.id.youhui_flags, "field 'youhuiLayout'", LinearLayout.class);
    target.giftFlagView = Utils.findRequiredViewAsType(source, R.id.gift_flag, "field 'giftFlagView'", TextView.class);
    target.youhuiFlagView = Utils.findRequiredViewAsType(source, R.id.youhui_flag, "field 'youhuiFlagView'", TextView.class);
    // The field name starts with a capital M, and the quoted label repeats that spelling exactly.
    target.MianFlagView = Utils.findRequiredViewAsType(source, R.id.mian_flag, "field 'MianFlagView'", TextView.class);
    target.shopPriceView = Utils.findRequiredViewAsType(source, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
    target.shopPricePreView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
    target.shopPriceSuffixView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
    // taocanNumView is read from tancan_num, the same id HotelVHolder uses for its field of that
    // name.
    target.taocanNumView = Utils.findRequiredViewAsType(source, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
    target.caseNumView = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNumView'", TextView.class);
    target.areaNameView = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaNameView'", TextView.class);
    target.shopYouHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'shopYouHuiLayout'", LinearLayout.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
    // The Mian layout and its description take the place HotelVHolder gives to its Fan views.
    target.shopMianLayout = Utils.findRequiredViewAsType(source, R.id.shop_mian_layout, "field 'shopMianLayout'", LinearLayout.class);
    target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
    target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
    // Worked case: shop_mian_desc is the twenty-second lookup, so if it is absent, twenty-one
    // fields are already set when the constructor throws.
    target.shopMianDescView = Utils.findRequiredViewAsType(source, R.id.shop_mian_desc, "field 'shopMianDescView'", TextView.class);
    // tv_msg_type and push_time are looked up last here, though most other holders bind
    // tv_msg_type earlier. The order only affects which fields are set before a failure.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.ShopHolder target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four fields are nulled one by one, and each assignment is independent of the
    // others.
    target.shopIconView = null;
    target.shopNameView = null;
    target.shopLevelLayout = null;
    target.shopLevelImageView = null;
    target.shopLevelNameView = null;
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
    target.tvMsgType = null;
    target.pushTime = null;
  }
}
