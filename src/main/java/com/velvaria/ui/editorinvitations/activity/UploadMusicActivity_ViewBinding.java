/*
 * Fills UploadMusicActivity's title bar, list and empty-layout fields from its views. The
 * one-argument constructor uses the window's decor view as the source, and the two-argument
 * constructor looks up each id as a required view. unbind nulls those three fields and clears
 * target, so a second call throws IllegalStateException.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class UploadMusicActivity_ViewBinding implements Unbinder {
    private UploadMusicActivity target;

    @UiThread
    public UploadMusicActivity_ViewBinding(UploadMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadMusicActivity_ViewBinding(UploadMusicActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // emptryLayout is declared as a plain View, so it is looked up without a type cast.
        target.emptryLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptryLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadMusicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titlebar = null;
        target.recyclerView = null;
        target.emptryLayout = null;
    }
}
