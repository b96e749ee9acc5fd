/*
 * Binds twenty views of a shop-style row onto MijRecommendAdapter.HotelVHolder: icon, name, level
 * layout and name, three price parts, two counts, area name, an outer layout with three offer
 * layouts and their description texts, shop_level_top, type label and push time. The constructor
 * runs once per inflated row, before the adapter fills any field. unbind nulls every one of those
 * fields and the holder reference, and any later unbind throws. A row layout must contain every id
 * listed here, or construction fails at the first one missing.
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

public class MijRecommendAdapter$HotelVHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null once unbind has run, and unbind checks for that.
   */
  private MijRecommendAdapter.HotelVHolder target;

  @UiThread
  public MijRecommendAdapter$HotelVHolder_ViewBinding(MijRecommendAdapter.HotelVHolder target,
      View source) {
    this.target = target;

    // Most ids here, such as find_bus_image, find_bus_price and shop_level_layout, are also looked
    // up by ShopHolder's binding. Renaming one in the resources therefore affects both bindings.
    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
    target.shopPriceView = Utils.findRequiredViewAsType(source, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
    target.shopPricePreView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
    target.shopPriceSuffixView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
    // taocanNumView is read from the id tancan_num. The two spellings differ, so search by the id
    // when editing the layout.
    target.taocanNumView = Utils.findRequiredViewAsType(source, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
    target.caseNumView = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNumView'", TextView.class);
    target.areaNameView = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaNameView'", TextView.class);
    // The field keeps the id's underscore spelling, shop_youhui_layout, and its quoted label
    // repeats it. ShopHolder binds the same id into shopYouHuiLayout.
    target.shop_youhui_layout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'shop_youhui_layout'", LinearLayout.class);
    // The Fan layout and its description appear only in this holder. ShopHolder has Mian views in
    // that role instead.
    target.shopFanLayout = Utils.findRequiredViewAsType(source, R.id.shop_fan_layout, "field 'shopFanLayout'", LinearLayout.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
    target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
    target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
    target.shopFanDescView = Utils.findRequiredViewAsType(source, R.id.shop_fan_desc, "field 'shopFanDescView'", TextView.class);
    // shop_level_top is bound as a TextView separate from shopLevelLayout and shopLevelNameView.
    target.shop_level_top = Utils.findRequiredViewAsType(source, R.id.shop_level_top, "field 'shop_level_top'", TextView.class);
    // Every holder binding in this adapter except EmptyViewHolder's looks up tv_msg_type and
    // push_time.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.HotelVHolder target = this.target;
    // The check relies on the next line clearing target, so the second of two unbind calls throws
    // before touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled independently, and the order carries no meaning.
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
    target.tvMsgType = null;
    target.pushTime = null;
  }
}
