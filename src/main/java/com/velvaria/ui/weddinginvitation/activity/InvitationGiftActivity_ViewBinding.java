/*
 * Binds the title bar, a bottom layout and two text views of InvitationGiftActivity from its
 * layout and nulls them on unbind. Lookups and clearing match one field at a time, so adding a
 * view means touching both.
 */
package com.velvaria.ui.weddinginvitation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class InvitationGiftActivity_ViewBinding implements Unbinder {
    private InvitationGiftActivity target;

    @UiThread
    public InvitationGiftActivity_ViewBinding(InvitationGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationGiftActivity_ViewBinding(InvitationGiftActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        // The field bottomLayout is filled from the temp_bottom_layout id. The two names differ,
        // so search by id when tracing this view in the layout.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.temp_bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.receiveGift = Utils.findRequiredViewAsType(source, R.id.receive_gift, "field 'receiveGift'", TextView.class);
        target.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InvitationGiftActivity target = this.target;
        if (target == null) {
            // Thrown when unbind runs a second time, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titlebar = null;
        target.bottomLayout = null;
        target.receiveGift = null;
        target.totalCount = null;
    }
}
