/*
 * Binds a music row holder's check mark, title, divider, playing indicator and tag flag to views
 * found by id in the row view, and nulls every field on unbind. The binding keeps its holder only
 * until unbind, and a second unbind throws IllegalStateException.
 */
package com.velvaria.ui.editorinvitations.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingMusicItemsRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
    private WeddingMusicItemsRecycleAdapter.WeddingListVHolder target;

    @UiThread
    public WeddingMusicItemsRecycleAdapter$WeddingListVHolder_ViewBinding(WeddingMusicItemsRecycleAdapter.WeddingListVHolder target, View source) {
        this.target = target;

        target.imgSelect = Utils.findRequiredViewAsType(source, com.velvaria.R.id.img_select, "field 'imgSelect'", ImageView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, com.velvaria.R.id.tv_music, "field 'tvMusic'", TextView.class);
        // The divider is looked up as a plain View because its field's type is View, so no type
        // check applies to it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.isPlaying = Utils.findRequiredViewAsType(source, com.velvaria.R.id.isPlaying, "field 'isPlaying'", ImageView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, com.velvaria.R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeddingMusicItemsRecycleAdapter.WeddingListVHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.tvMusic = null;
        target.line = null;
        target.isPlaying = null;
        target.ivFlag = null;
    }
}
