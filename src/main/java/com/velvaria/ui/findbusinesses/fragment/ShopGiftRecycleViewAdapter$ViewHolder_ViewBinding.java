/*
 * Binds the five coupon-row views of a ShopGiftRecycleViewAdapter.ViewHolder from an inflated item
 * view and later clears them; the constructor fills the holder's fields, and unbind may run only
 * once after it.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopGiftRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopGiftRecycleViewAdapter.ViewHolder target;

    @UiThread
    public ShopGiftRecycleViewAdapter$ViewHolder_ViewBinding(ShopGiftRecycleViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts it to the given class;
        // the quoted field name goes into the error it raises when the view is missing.
        target.quanTag = Utils.findRequiredViewAsType(source, R.id.quan_tag, "field 'quanTag'", TextView.class);
        target.quanPrice = Utils.findRequiredViewAsType(source, R.id.quan_price, "field 'quanPrice'", TextView.class);
        target.quanContent = Utils.findRequiredViewAsType(source, R.id.quan_content, "field 'quanContent'", TextView.class);
        target.quanGet = Utils.findRequiredViewAsType(source, R.id.quan_get, "field 'quanGet'", TextView.class);
        target.imgGeted = Utils.findRequiredViewAsType(source, R.id.img_geted, "field 'imgGeted'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGiftRecycleViewAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.quanTag = null;
        target.quanPrice = null;
        target.quanContent = null;
        target.quanGet = null;
        target.imgGeted = null;
    }
}
