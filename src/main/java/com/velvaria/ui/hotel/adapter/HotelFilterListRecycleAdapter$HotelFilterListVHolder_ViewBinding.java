/*
 * Wires each view field of a HotelFilterListVHolder to its child view in an inflated row, and
 * clears those fields again on unbind. The constructor looks up every resource id in the source
 * view, checks that it exists and casts it to the field's type. A layout missing any of these ids
 * therefore fails when the holder is built, not later during binding. The binding keeps a
 * reference to the holder until unbind, which can succeed only once.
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

/**
 * Implements Unbinder so the owner can release all of the holder's view references through one
 * unbind call.
 */
public class HotelFilterListRecycleAdapter$HotelFilterListVHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is set to null by unbind, which marks this binding as spent.
     */
    private HotelFilterListRecycleAdapter.HotelFilterListVHolder holder;

    /**
     * Must run on the UI thread with the row's root view as source, since every lookup searches
     * that view's tree.
     */
    @UiThread
    public HotelFilterListRecycleAdapter$HotelFilterListVHolder_ViewBinding(HotelFilterListRecycleAdapter.HotelFilterListVHolder target, View source) {
        this.holder = target;
        // Each findRequiredViewAsType call throws if the id is absent or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.shopIconView = Utils.findRequiredViewAsType(source, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
        target.shopNameView = Utils.findRequiredViewAsType(source, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
        target.shopLevelLayout = Utils.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
        target.shopLevelNameView = Utils.findRequiredViewAsType(source, R.id.shop_level_name, "field 'shopLevelNameView'", TextView.class);
        target.shop_level_top = Utils.findRequiredViewAsType(source, R.id.shop_level_top, "field 'shop_level_top'", TextView.class);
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
        // bottomLine is fetched untyped with findRequiredView because its field is declared as a
        // plain View.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line1, "field 'bottomLine'");
    }

    /**
     * Subclasses that override this must call super so the holder's fields are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelFilterListRecycleAdapter.HotelFilterListVHolder target = this.holder;
        // A second unbind finds the holder already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the holder reference first makes any later unbind throw, while the local
            // target still reaches the fields nulled below.
            this.holder = null;
            target.shopIconView = null;
            target.shopNameView = null;
            target.shopLevelLayout = null;
            target.shopLevelNameView = null;
            target.shop_level_top = null;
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
            target.bottomLine = null;
        }
    }
}
