/*
 * Puts the four views of the InvitationFeedbackActivity layout into the activity's fields and
 * clears them again on unbind. The constructor looks up each id under a root view, which defaults
 * to the window's decor view. unbind nulls the same fields, so both lists must change together.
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
import com.velvaria.widget.CommonTitleView;

public class InvitationFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. It is null afterwards, which marks the bindings as
     * cleared.
     */
    private InvitationFeedbackActivity target;

    @UiThread
    public InvitationFeedbackActivity_ViewBinding(InvitationFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationFeedbackActivity_ViewBinding(InvitationFeedbackActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout must keep all four ids.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion, "field 'suggestion'", EditText.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phoneNumber'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        InvitationFeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titlebar = null;
        target.suggestion = null;
        target.phoneNumber = null;
        target.submit = null;
    }
}
