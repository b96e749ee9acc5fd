/*
 * Puts fourteen views of the InvitationGetCashActivity layout into the activity's fields and
 * releases them on unbind. The one-argument constructor searches the window's decor view, so it
 * only works once the activity's content view is set. The two-argument form takes any root view
 * that holds these ids. unbind drops the activity reference first and then nulls each field, so a
 * second call throws.
 */
package com.velvaria.ui.weddinginvitation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class InvitationGetCashActivity_ViewBinding implements Unbinder {
    /**
     * The only state kept here. It is non-null between construction and the first unbind.
     */
    private InvitationGetCashActivity target;

    @UiThread
    public InvitationGetCashActivity_ViewBinding(InvitationGetCashActivity target) {
        // getDecorView is the root of the whole window, so ids anywhere in the activity's content
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationGetCashActivity_ViewBinding(InvitationGetCashActivity target, View source) {
        this.target = target;
        // The description string names the target field, so a missing id or a view of the wrong
        // class fails with a message that points at that field rather than a bare cast error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        target.usefulMoney = Utils.findRequiredViewAsType(source, R.id.useful_money, "field 'usefulMoney'", TextView.class);
        target.hadAuthIcon = Utils.findRequiredViewAsType(source, R.id.had_auth_icon, "field 'hadAuthIcon'", ImageView.class);
        target.hadAuth = Utils.findRequiredViewAsType(source, R.id.had_auth, "field 'hadAuth'", TextView.class);
        target.toAuth = Utils.findRequiredViewAsType(source, R.id.to_auth, "field 'toAuth'", ImageView.class);
        // The amount input is an EditText, unlike most of the text fields around it, which are
        // TextViews; the layout's view classes must match these types.
        target.getMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'getMoney'", EditText.class);
        target.payRule = Utils.findRequiredViewAsType(source, R.id.pay_rule, "field 'payRule'", TextView.class);
        target.sureAuth = Utils.findRequiredViewAsType(source, R.id.sure_auth, "field 'sureAuth'", TextView.class);
        // llState and the three views after it are required like the rest, so the layout must hold
        // them even when no state is being shown.
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateMsg = Utils.findRequiredViewAsType(source, R.id.tv_state_msg, "field 'tvStateMsg'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InvitationGetCashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means a repeated unbind stops at the check
        // above.
        this.target = null;
        target.titlebar = null;
        target.usefulMoney = null;
        target.hadAuthIcon = null;
        target.hadAuth = null;
        target.toAuth = null;
        target.getMoney = null;
        target.payRule = null;
        target.sureAuth = null;
        target.llState = null;
        target.imgState = null;
        target.tvState = null;
        target.tvStateMsg = null;
        target.tvBack = null;
        target.tvQuestion = null;
    }
}
