/*
 * Binds the view fields of a recommendation row holder and later clears them. The constructor
 * looks up each child of the given row view by id and stores it on the holder. unbind nulls those
 * same fields and drops the holder reference, and is meant to be called once after construction.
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

public class TaoCanDetailsFragment$GuessYouLikeAdapter$ViewHoder_ViewBinding implements Unbinder {
    private TaoCanDetailsFragment.GuessYouLikeAdapter.ViewHoder target;

    @UiThread
    public TaoCanDetailsFragment$GuessYouLikeAdapter$ViewHoder_ViewBinding(TaoCanDetailsFragment.GuessYouLikeAdapter.ViewHoder viewHoder, View view) {
        this.target = viewHoder;
        // Each lookup throws an exception naming the field if the id is absent from the row layout
        // or the view is not of the requested class, so the layout and the holder must stay in
        // step.
        viewHoder.recom_icon = Utils.findRequiredViewAsType(view, R.id.recom_icon, "field 'recom_icon'", ImageView.class);
        viewHoder.recom_tag = Utils.findRequiredViewAsType(view, R.id.recom_tag, "field 'recom_tag'", ImageView.class);
        viewHoder.recom_title = Utils.findRequiredViewAsType(view, R.id.recom_title, "field 'recom_title'", TextView.class);
        viewHoder.recom_price = Utils.findRequiredViewAsType(view, R.id.recom_price, "field 'recom_price'", TextView.class);
        viewHoder.recom_origin_price = Utils.findRequiredViewAsType(view, R.id.recom_origin_price, "field 'recom_origin_price'", TextView.class);
        viewHoder.recom_likes = Utils.findRequiredViewAsType(view, R.id.recom_likes, "field 'recom_likes'", TextView.class);
        viewHoder.loadingText = Utils.findRequiredViewAsType(view, R.id.loading_text, "field 'loadingText'", TextView.class);
        // The divider is kept as a plain View, so no type check is made for it.
        viewHoder.recomLine = Utils.findRequiredView(view, R.id.recom_line, "field 'recomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TaoCanDetailsFragment.GuessYouLikeAdapter.ViewHoder viewHoder = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (viewHoder != null) {
            this.target = null;
            viewHoder.recom_icon = null;
            viewHoder.recom_tag = null;
            viewHoder.recom_title = null;
            viewHoder.recom_price = null;
            viewHoder.recom_origin_price = null;
            viewHoder.recom_likes = null;
            viewHoder.loadingText = null;
            viewHoder.recomLine = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
