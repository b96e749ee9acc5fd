/*
 * Fills the holder's tvDesc from the item view at construction and clears it in unbind. The lookup
 * throws IllegalStateException if the view is missing or not a TextView, and a second unbind
 * throws because target is already null.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class BangdanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BangdanAdapter.ViewHolder target;

    @UiThread
    public BangdanAdapter$ViewHolder_ViewBinding(BangdanAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BangdanAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvDesc = null;
        }
    }
}
