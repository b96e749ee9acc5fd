/*
 * Binds the title bar, a tab container, a ViewPager, a MagicIndicator and a plain view of
 * InvitationMessageActivity, and nulls them all on unbind. Each lookup runs under the given root
 * view, the decor view by default, and throws if its id is absent. The field lists in the
 * constructor and in unbind mirror each other.
 */
package com.velvaria.ui.weddinginvitation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import magicindicator.MagicIndicator;

public class InvitationMessageActivity_ViewBinding implements Unbinder {
    private InvitationMessageActivity target;

    @UiThread
    public InvitationMessageActivity_ViewBinding(InvitationMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationMessageActivity_ViewBinding(InvitationMessageActivity target, View source) {
        this.target = target;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
        // The ViewPager class comes from AndroidX, so the layout must declare that class for the
        // typed lookup to pass.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // This untyped lookup accepts any View subclass, so line can change class in the layout
        // without touching this code. The field reads the temp_line id.
        target.line = Utils.findRequiredView(source, R.id.temp_line, "field 'line'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InvitationMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first makes a second unbind throw above instead of repeating the
        // clearing.
        this.target = null;
        target.titlebar = null;
        target.cotegaryTabLinear = null;
        target.viewPager = null;
        target.magicIndicator = null;
        target.line = null;
    }
}
