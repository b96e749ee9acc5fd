/*
 * Binds the image, title and two count fields of the first-article holder to views in its row, and
 * nulls them on unbind. unbind throws if it is called again after the bindings are cleared.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingArticleAdapter$FirstViewHolder_ViewBinding implements Unbinder {
    private WeddingArticleAdapter.FirstViewHolder target;

    @UiThread
    public WeddingArticleAdapter$FirstViewHolder_ViewBinding(WeddingArticleAdapter.FirstViewHolder target,
                                                             View source) {
        this.target = target;

        // A required lookup fails immediately if the id is absent or the view is not of the stated
        // class.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is read into a local before the field is cleared, so the fields below are
        // reset on that holder.
        WeddingArticleAdapter.FirstViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTitle = null;
        target.tvViewNum = null;
        target.tvUseNum = null;
    }
}
