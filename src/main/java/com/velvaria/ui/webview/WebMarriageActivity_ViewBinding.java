/*
 * Binds the activity's annotated view fields to the views with matching ids, and clears them again
 * on unbind. Constructing a binding fills every field from the window's decor view or a given
 * root; unbind nulls those fields and may run only once.
 */
package com.velvaria.ui.webview;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WebMarriageActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the binding as cleared.
     */
    private WebMarriageActivity target;

    @UiThread
    public WebMarriageActivity_ViewBinding(WebMarriageActivity target) {
        // Uses the window's decor view as the root to search for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebMarriageActivity_ViewBinding(WebMarriageActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or has a different type; the quoted field name
        // appears in that failure message.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebview'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_browse = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tv_browse'", TextView.class);
        target.tv_useful = Utils.findRequiredViewAsType(source, R.id.tv_useful_num, "field 'tv_useful'", TextView.class);
        target.ll_major = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'll_major'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebMarriageActivity target = this.target;
        // A second unbind throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.flWebview = null;
        target.progressBar = null;
        target.titlebar = null;
        target.ll_share = null;
        target.ll_bottom = null;
        target.tv_browse = null;
        target.tv_useful = null;
        target.ll_major = null;
    }
}
