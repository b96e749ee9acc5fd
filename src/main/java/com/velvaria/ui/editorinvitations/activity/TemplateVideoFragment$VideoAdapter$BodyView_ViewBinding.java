/*
 * Binds a BodyView holder to its layout. The constructor looks up the required
 * invitation_temp_image view in the item view and stores it in the holder's image field, and
 * unbind clears that field.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class TemplateVideoFragment$VideoAdapter$BodyView_ViewBinding implements Unbinder {
    private TemplateVideoFragment.VideoAdapter.BodyView target;

    @UiThread
    public TemplateVideoFragment$VideoAdapter$BodyView_ViewBinding(TemplateVideoFragment.VideoAdapter.BodyView target, View source) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.invitation_temp_image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateVideoFragment.VideoAdapter.BodyView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because target is cleared before image, this binder can be unbound only once, and a
        // second call throws IllegalStateException.
        this.target = null;
        target.image = null;
    }
}
