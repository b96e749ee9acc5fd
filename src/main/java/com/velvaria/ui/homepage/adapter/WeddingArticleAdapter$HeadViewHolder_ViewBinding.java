/*
 * Binds the single banner image field of the article-list header holder, and nulls it on unbind,
 * which may run only once.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingArticleAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private WeddingArticleAdapter.HeadViewHolder target;

    @UiThread
    public WeddingArticleAdapter$HeadViewHolder_ViewBinding(WeddingArticleAdapter.HeadViewHolder target,
                                                            View source) {
        this.target = target;

        // The field named img is taken from the view with id img_top.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before clearing, and a second unbind fails on the null
        // check.
        WeddingArticleAdapter.HeadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
    }
}
