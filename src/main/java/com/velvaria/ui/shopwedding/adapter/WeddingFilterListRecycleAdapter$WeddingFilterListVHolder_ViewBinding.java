/*
 * Attaches each of the twenty view fields of a WeddingFilterListVHolder to its child view inside
 * an inflated row, and later detaches them. The constructor looks up every field's id under the
 * given source view and stores the result straight into the holder, failing fast if any id is
 * absent or has the wrong view type. The holder is remembered in target so that unbind can null
 * the same twenty fields afterwards. Binding is one-shot: after unbind has run, target is null and
 * a second unbind throws instead of silently doing nothing.
 */
package com.velvaria.ui.shopwedding.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingFilterListRecycleAdapter$WeddingFilterListVHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; the null value is how unbind tells that
     * the bindings were already cleared.
     */
    private WeddingFilterListRecycleAdapter.WeddingFilterListVHolder target;

    /**
     * Must run on the UI thread. Each lookup searches only the subtree under source, so source
     * must be the row view the holder wraps. findRequiredViewAsType throws if the id is not found
     * or the view cannot be cast to the given class. The quoted field text is used to name the
     * field in that error.
     */
    @UiThread
    public WeddingFilterListRecycleAdapter$WeddingFilterListVHolder_ViewBinding(WeddingFilterListRecycleAdapter.WeddingFilterListVHolder target, View source) {
        this.target = target;

        // Each assignment writes straight into a holder field, so those fields cannot be private
        // to WeddingFilterListVHolder.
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
        target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
        target.shopGiftDescView = Utils.findRequiredViewAsType(source, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
        target.shopHuiLayout = Utils.findRequiredViewAsType(source, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
        target.shopHuiDescView = Utils.findRequiredViewAsType(source, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
        target.shopMianLayout = Utils.findRequiredViewAsType(source, R.id.shop_mian_layout, "field 'shopMianLayout'", LinearLayout.class);
        target.shopMianDescView = Utils.findRequiredViewAsType(source, R.id.shop_mian_desc, "field 'shopMianDescView'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version, or the holder keeps its view
     * references.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the member is cleared, so the nulling below still
        // reaches it.
        WeddingFilterListRecycleAdapter.WeddingFilterListVHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind call hit the exception
        // above.
        this.target = null;

        // Dropping these references means the holder no longer keeps the row's view objects
        // reachable through its fields.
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
        target.shopGiftLayout = null;
        target.shopGiftDescView = null;
        target.shopHuiLayout = null;
        target.shopHuiDescView = null;
        target.shopMianLayout = null;
        target.shopMianDescView = null;
    }
}
