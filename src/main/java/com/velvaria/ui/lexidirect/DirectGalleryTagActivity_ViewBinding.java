/*
 * Finds the title bar of the DirectGalleryTagActivity layout and stores it in the activity; unbind
 * nulls that field again.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class DirectGalleryTagActivity_ViewBinding implements Unbinder {
    private DirectGalleryTagActivity target;

    @UiThread
    public DirectGalleryTagActivity_ViewBinding(DirectGalleryTagActivity target) {
        // Uses the decor view of the window, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DirectGalleryTagActivity_ViewBinding(DirectGalleryTagActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks R.id.titlebar or it is not an InvitationTitleView.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectGalleryTagActivity target = this.target;
        // A null target marks a binding already released, so a second unbind fails loudly instead
        // of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
    }
}
