/*
 * Connects a ShopFilterListVHolder to the twenty-one views of a shop result row and disconnects
 * them on unbind. Several fields take ids whose names differ from the field name, for example
 * shopIconView from find_bus_image and taocanNumView from tancan_num, so follow the ids when
 * editing the layout. Every lookup is required: a missing id or a view of the wrong class makes
 * the constructor throw IllegalStateException naming the field. The holder reference records
 * whether the binding is active, and unbind throws once it is null.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MutilSearchRecycleAdapter$ShopFilterListVHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.ShopFilterListVHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$ShopFilterListVHolder_ViewBinding(MutilSearchRecycleAdapter.ShopFilterListVHolder holder, View view) {
        this.holder = holder;
        holder.imgGrade = Utils.findRequiredViewAsType(view, R.id.img_grade, "field 'imgGrade'", ImageView.class);
        // Icon, name and price views come from find_bus_* ids. The views at those ids must stay an
        // ImageView and TextViews, or the type check throws.
        holder.shopIconView = Utils.findRequiredViewAsType(view, R.id.find_bus_image, "field 'shopIconView'", ImageView.class);
        holder.shopNameView = Utils.findRequiredViewAsType(view, R.id.find_bus_title, "field 'shopNameView'", TextView.class);
        // youhuiLayout, from youhui_flags, and shopYouHuiLayout, from shop_youhui_layout, are two
        // different LinearLayouts despite their similar names.
        holder.youhuiLayout = Utils.findRequiredViewAsType(view, R.id.youhui_flags, "field 'youhuiLayout'", LinearLayout.class);
        holder.giftFlagView = Utils.findRequiredViewAsType(view, R.id.gift_flag, "field 'giftFlagView'", TextView.class);
        holder.youhuiFlagView = Utils.findRequiredViewAsType(view, R.id.youhui_flag, "field 'youhuiFlagView'", TextView.class);
        // The field name MianFlagView starts with a capital letter, unlike its siblings.
        // References to it elsewhere must use exactly that spelling.
        holder.MianFlagView = Utils.findRequiredViewAsType(view, R.id.mian_flag, "field 'MianFlagView'", TextView.class);
        holder.shopPriceView = Utils.findRequiredViewAsType(view, R.id.find_bus_price, "field 'shopPriceView'", TextView.class);
        holder.shopPricePreView = Utils.findRequiredViewAsType(view, R.id.find_bus_price_pre, "field 'shopPricePreView'", TextView.class);
        holder.shopPriceSuffixView = Utils.findRequiredViewAsType(view, R.id.find_bus_price_suffix, "field 'shopPriceSuffixView'", TextView.class);
        holder.taocanNumView = Utils.findRequiredViewAsType(view, R.id.tancan_num, "field 'taocanNumView'", TextView.class);
        holder.caseNumView = Utils.findRequiredViewAsType(view, R.id.case_num, "field 'caseNumView'", TextView.class);
        holder.areaNameView = Utils.findRequiredViewAsType(view, R.id.area_name, "field 'areaNameView'", TextView.class);
        // The gift, hui and mian sections each come as a LinearLayout paired with a description
        // TextView further down. All six are looked up independently, and each must be present.
        holder.shopYouHuiLayout = Utils.findRequiredViewAsType(view, R.id.shop_youhui_layout, "field 'shopYouHuiLayout'", LinearLayout.class);
        holder.shopGiftLayout = Utils.findRequiredViewAsType(view, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
        holder.shopHuiLayout = Utils.findRequiredViewAsType(view, R.id.shop_hui_layout, "field 'shopHuiLayout'", LinearLayout.class);
        holder.shopMianLayout = Utils.findRequiredViewAsType(view, R.id.shop_mian_layout, "field 'shopMianLayout'", LinearLayout.class);
        holder.shopGiftDescView = Utils.findRequiredViewAsType(view, R.id.shop_gift_desc, "field 'shopGiftDescView'", TextView.class);
        holder.shopHuiDescView = Utils.findRequiredViewAsType(view, R.id.shop_hui_desc, "field 'shopHuiDescView'", TextView.class);
        holder.shopMianDescView = Utils.findRequiredViewAsType(view, R.id.shop_mian_desc, "field 'shopMianDescView'", TextView.class);
        // bottomLine is looked up without a type check, so the field is a plain View and any view
        // class placed at bottom_line is accepted.
        holder.bottomLine = Utils.findRequiredView(view, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.ShopFilterListVHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields ensures a repeated unbind is caught by the
        // guard.
        this.holder = null;
        holder.imgGrade = null;
        holder.shopIconView = null;
        holder.shopNameView = null;
        holder.youhuiLayout = null;
        holder.giftFlagView = null;
        holder.youhuiFlagView = null;
        holder.MianFlagView = null;
        holder.shopPriceView = null;
        holder.shopPricePreView = null;
        holder.shopPriceSuffixView = null;
        holder.taocanNumView = null;
        holder.caseNumView = null;
        holder.areaNameView = null;
        holder.shopYouHuiLayout = null;
        holder.shopGiftLayout = null;
        holder.shopHuiLayout = null;
        holder.shopMianLayout = null;
        holder.shopGiftDescView = null;
        holder.shopHuiDescView = null;
        holder.shopMianDescView = null;
        holder.bottomLine = null;
    }
}
