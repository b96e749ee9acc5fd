/*
 * Binds the image, title and view-count views of an article row into an ArticleHolder's fields
 * when it is constructed, and clears them on unbind, which works only once per binding.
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

public class MutilSearchRecycleAdapter$ArticleHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.ArticleHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$ArticleHolder_ViewBinding(MutilSearchRecycleAdapter.ArticleHolder holder, View view) {
        this.holder = holder;
        // Each lookup throws IllegalStateException, with the quoted field description in its
        // message, if the id is absent from the row or the view is not of the requested class. The
        // row layout therefore must contain all three ids.
        holder.img = Utils.findRequiredViewAsType(view, R.id.img_pic, "field 'img'", ImageView.class);
        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvViewNum = Utils.findRequiredViewAsType(view, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.ArticleHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.img = null;
        holder.tvTitle = null;
        holder.tvViewNum = null;
    }
}
