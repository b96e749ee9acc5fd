/*
 * Connects a HotelFilterDistanceVHolder's text, divider and check-mark fields to their views in
 * one list row, and releases them on unbind, which can succeed only once.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

/**
 * 酒店 order by
 *
 */

public class HotelFilterOrderByAdapter$HotelFilterDistanceVHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets this to null so that a second call throws.
     */
    private HotelFilterOrderByAdapter.HotelFilterDistanceVHolder holder;

    @UiThread
    public HotelFilterOrderByAdapter$HotelFilterDistanceVHolder_ViewBinding(HotelFilterOrderByAdapter.HotelFilterDistanceVHolder target, View source) {
        this.holder = target;
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The check-mark view is cast to ImageView, and a missing id or wrong type fails here.
        target.ivGou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'ivGou'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelFilterOrderByAdapter.HotelFilterDistanceVHolder target = this.holder;
        // Reaching this branch means unbind already ran for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.text = null;
            target.viewLine = null;
            target.ivGou = null;
        }
    }
}
