/*
 * Binds the image, title and count fields of an ordinary article row holder to views in its row,
 * and clears them on unbind. A repeated unbind throws instead of clearing again.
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

public class WeddingArticleAdapter$Holder_ViewBinding implements Unbinder {
    private WeddingArticleAdapter.Holder target;

    @UiThread
    public WeddingArticleAdapter$Holder_ViewBinding(WeddingArticleAdapter.Holder target, View source) {
        this.target = target;

        // Any absent id or mismatched view class makes this lookup fail at once.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
        target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is kept locally so the field resets run on it after the target field is
        // nulled.
        WeddingArticleAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvTitle = null;
        target.tvViewNum = null;
        target.tvUseNum = null;
    }
}
