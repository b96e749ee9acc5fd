/*
 * Ties each of the 22 view fields of the recommended-shop row holder to its view in an inflated
 * shop row, and releases them again. The holder's constructor triggers this binding by calling
 * ButterKnife.bind with its row view, which resolves every field by id and type up front. Once
 * unbind has cleared the fields, the holder can no longer reach the row's views. unbind may be
 * called only once per binding.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveshowPublishSuccessActivity$ShopTuiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here means the bindings are already
   * released.
   */
  private LiveshowPublishSuccessActivity.ShopTuiJianAdapter.ViewHolder viewHolder;

  /**
   * Runs on the main thread. source must be the root of a row inflated from the shop item layout,
   * because every id below is searched only under it.
   */
  @UiThread
  public LiveshowPublishSuccessActivity$ShopTuiJianAdapter$ViewHolder_ViewBinding(
      LiveshowPublishSuccessActivity.ShopTuiJianAdapter.ViewHolder target, View source) {
    this.viewHolder = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // description, so every listed id must exist in the row layout.
    target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
    target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    target.shopLevelImageView = Utils.findRequiredViewAsType(source, R.id.shop_level_image, "field 'shopLevelImageView'", ImageView.class);
    target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
    target.giftFlagView = Utils.findRequiredViewAsType(source, R.id.gift_flag, "field 'giftFlagView'", TextView.class);
    target.youhuiFlagView = Utils.findRequiredViewAsType(source, R.id.youhui_flag, "field 'youhuiFlagView'", TextView.class);
    target.mianFlagView = Utils.findRequiredViewAsType(source, R.id.mian_flag, "field 'mianFlagView'", TextView.class);
    target.shopPriceView = Utils.findRequiredViewAsType(source, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
    target.shopPricePreView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
    target.shopPriceSuffixView = Utils.findRequiredViewAsType(source, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
    target.taocanNumView = Utils.findRequiredViewAsType(source, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
    target.caseNumView = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNumView'", TextView.class);
    target.areaNameView = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaNameView'", TextView.class);
    target.lineIntervalView = Utils.findRequiredViewAsType(source, R.id.line_interval, "field 'lineIntervalView'", TextView.class);
    // Fields are bound in a different order than the holder declares them. This has no effect,
    // since each lookup stands on its own.
    target.shopYouhuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_youhui_layout, "field 'shopYouhuiLayout'", LinearLayout.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
    target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
    target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
    target.shopMianLayout = Utils.findRequiredViewAsType(source, R.id.shop_mian_layout, "field 'shopMianLayout'", LinearLayout.class);
    target.shopMianDescView = Utils.findRequiredViewAsType(source, R.id.shop_mian_desc, "field 'shopMianDescView'", TextView.class);
  }

  /**
   * CallSuper obliges any overriding subclass to call this method, so the fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveshowPublishSuccessActivity.ShopTuiJianAdapter.ViewHolder target = this.viewHolder;
    // Guards against double release: the second call sees the null left by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.viewHolder = null;

    // Clearing every field releases the row's views from the holder. Any later use of these fields
    // would dereference null.
    target.shopIconView = null;
    target.shopNameView = null;
    target.shopLevelLayout = null;
    target.shopLevelImageView = null;
    target.shopLevelNameView = null;
    target.giftFlagView = null;
    target.youhuiFlagView = null;
    target.mianFlagView = null;
    target.shopPriceView = null;
    target.shopPricePreView = null;
    target.shopPriceSuffixView = null;
    target.taocanNumView = null;
    target.caseNumView = null;
    target.areaNameView = null;
    target.lineIntervalView = null;
    target.shopYouhuiLayout = null;
    target.shopGiftLayout = null;
    target.shopGiftDescView = null;
    target.shopHuiLayout = null;
    target.shopHuiDescView = null;
    target.shopMianLayout = null;
    target.shopMianDescView = null;
  }
}
