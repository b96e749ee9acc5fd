/*
 * Binds the title bar, name input, bind button and change-name hint of WXAuthenActivity, so that
 * its initView and fillRealName can use them, and nulls all four on unbind. Every lookup is
 * required, so the layout must contain all four ids with matching view classes.
 */
package com.velvaria.ui.weddinginvitation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class WXAuthenActivity_ViewBinding implements Unbinder {
    private WXAuthenActivity target;

    @UiThread
    public WXAuthenActivity_ViewBinding(WXAuthenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXAuthenActivity_ViewBinding(WXAuthenActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        // fillRealName writes into this field, so the binding must finish before initView runs.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.bind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'bind'", TextView.class);
        target.tvChangeName = Utils.findRequiredViewAsType(source, R.id.tvChangeName, "field 'tvChangeName'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WXAuthenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With the reference cleared first, a second unbind throws at the check above.
        this.target = null;
        target.titlebar = null;
        target.editName = null;
        target.bind = null;
        target.tvChangeName = null;
    }
}
