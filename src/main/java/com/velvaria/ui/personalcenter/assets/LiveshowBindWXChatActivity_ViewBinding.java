/*
 * Binds the two views of LiveshowBindWXChatActivity in a given view tree: it assigns btn_bind and
 * titlebar to the activity's fields and routes btn_bind taps through a debouncing listener to
 * onClick. unbind reverses all of this and may run only once.
 */
package com.velvaria.ui.personalcenter.assets;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class LiveshowBindWXChatActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private LiveshowBindWXChatActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity fields are cleared.
     */
    private View viewBtnBind;

    @UiThread
    public LiveshowBindWXChatActivity_ViewBinding(LiveshowBindWXChatActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveshowBindWXChatActivity_ViewBinding(final LiveshowBindWXChatActivity target, View source) {
        this.target = target;

        View view;
        // Throws if btn_bind is missing, naming the field and method in the error text.
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
        target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
        viewBtnBind = view;
        // The debouncing listener filters rapid repeat taps before calling the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveshowBindWXChatActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBind = null;
        target.titlebar = null;

        // Detaching the listener drops the view's reference to the activity.
        viewBtnBind.setOnClickListener(null);
        viewBtnBind = null;
    }
}
