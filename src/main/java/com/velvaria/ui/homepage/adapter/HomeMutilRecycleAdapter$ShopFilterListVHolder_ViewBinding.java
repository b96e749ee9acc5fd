/*
 * Binds the shop row holder's views with ButterKnife. It fills the twenty-three fields of
 * ShopFilterListVHolder from the row inflated from item_shop_filter_list, and unbind clears them.
 * Its field set differs from the hotel binder's. It adds a level icon, a strip of three small
 * flags (gift_flag, youhui_flag, mian_flag) inside youhui_flags, and a shop_mian detail row. It
 * has no fan layout and no top label. The adapter's shop branch uses all of these fields.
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

public class HomeMutilRecycleAdapter$ShopFilterListVHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are gone.
   */
  private HomeMutilRecycleAdapter.ShopFilterListVHolder target;

  /**
   * Any id missing from source, or bound to a view of the wrong class, makes
   * findRequiredViewAsType throw IllegalStateException, so the whole binding fails at once.
   */
  @UiThread
  public HomeMutilRecycleAdapter$ShopFilterListVHolder_ViewBinding(HomeMutilRecycleAdapter.ShopFilterListVHolder target,
      View source) {
    this.target = target;

    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    target.shopLevelImageView = Utils.findRequiredViewAsType(source, R.id.shop_level_image, "field 'shopLevelImageView'", ImageView.class);
    target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
    // youhuiLayout is the flag strip, and shopYouHuiLayout below is the block of detail rows. The
    // adapter toggles both together on whether the shop has promotions.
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
    // bottomLine keeps the plain View type, so no cast is checked for it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  /**
   * Releases all view references in the same set the constructor filled. The order of the nulling
   * lines has no effect.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMutilRecycleAdapter.ShopFilterListVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call throw at the check above.
    this.target = null;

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
    target.bottomLine = null;
  }
}
