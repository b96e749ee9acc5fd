/*
 * Binds the title bar and the grid from the inflated layout into the activity's fields, and sends
 * clicks on the complete button to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and can run only once.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class InvitationInstItemChangeActivity_ViewBinding implements Unbinder {
    private InvitationInstItemChangeActivity target;

    private View viewTxtcomplete;

    @UiThread
    public InvitationInstItemChangeActivity_ViewBinding(InvitationInstItemChangeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationInstItemChangeActivity_ViewBinding(final InvitationInstItemChangeActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.vScroll = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'vScroll'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txtcomplete, "method 'onViewClicked'");
        viewTxtcomplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitationInstItemChangeActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.vScroll = null;

        // Removing the listener drops the click callback's reference to the activity, whose fields
        // were cleared just above.
        viewTxtcomplete.setOnClickListener(null);
        viewTxtcomplete = null;
    }
}
