/*
 * Binds a WeddingListVHolder's icon, name, price and tag views from its row layout, and releases
 * them on unbind, which throws IllegalStateException if called a second time.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MutilSearchRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.WeddingListVHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$WeddingListVHolder_ViewBinding(MutilSearchRecycleAdapter.WeddingListVHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws IllegalStateException, naming the field, when the id is missing or
        // the view is not the requested class.
        holder.ivIco = Utils.findRequiredViewAsType(view, R.id.iv_ico, "field 'ivIco'", ImageView.class);
        holder.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
        holder.txtPrice = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
        holder.txtTag = Utils.findRequiredViewAsType(view, R.id.txt_tag, "field 'txtTag'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.WeddingListVHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the holder reference first is what makes a repeated unbind fail at the guard.
        this.holder = null;
        // After unbind all four view fields are null, so binding data into this holder afterwards
        // would throw NullPointerException.
        holder.ivIco = null;
        holder.txtName = null;
        holder.txtPrice = null;
        holder.txtTag = null;
    }
}
