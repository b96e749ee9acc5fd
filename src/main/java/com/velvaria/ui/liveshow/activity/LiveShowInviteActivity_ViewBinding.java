/*
 * Binds the invite activity's phone and title fields and routes taps on the back and invite views
 * to its onclick method. It keeps references to those two views so unbind can detach their
 * listeners.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowInviteActivity_ViewBinding implements Unbinder {
    private LiveShowInviteActivity target;

    private View inviteView;
    private View backView;

    @UiThread
    public LiveShowInviteActivity_ViewBinding(LiveShowInviteActivity target) {
        // The decor view is the lookup root, so the content view must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowInviteActivity_ViewBinding(final LiveShowInviteActivity target, View source) {
        this.target = target;

        View view;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
        backView = view;
        // A debouncing listener keeps a rapid double tap from reaching onclick twice, which
        // matters for invite since a second call could send another request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite, "method 'onclick'");
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowInviteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.title = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold a
        // path back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
    }
}
