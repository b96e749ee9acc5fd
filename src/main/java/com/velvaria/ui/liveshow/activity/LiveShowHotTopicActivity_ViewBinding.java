/*
 * Looks up the hot-topic activity's title bar and content frame in a view tree and stores them in
 * the activity's fields. It clears both fields again when unbind is called.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class LiveShowHotTopicActivity_ViewBinding implements Unbinder {
    private LiveShowHotTopicActivity target;

    @UiThread
    public LiveShowHotTopicActivity_ViewBinding(LiveShowHotTopicActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowHotTopicActivity_ViewBinding(LiveShowHotTopicActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
        target.flCotent = Utils.findRequiredViewAsType(source, R.id.fl_cotent, "field 'flCotent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowHotTopicActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.flCotent = null;
    }
}
