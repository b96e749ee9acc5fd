/*
 * Binds the four child views of one topic row into the Holder's fields and clears them again on
 * unbind. Each lookup is required, so a row layout that lacks one of these ids, or holds a
 * different view class there, fails while the row is being created.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowTopicListActivity$TopicListAdapter$Holder_ViewBinding implements Unbinder {
    private LiveShowTopicListActivity.TopicListAdapter.Holder target;

    @UiThread
    public LiveShowTopicListActivity$TopicListAdapter$Holder_ViewBinding(LiveShowTopicListActivity.TopicListAdapter.Holder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'icon'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'name'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowTopicListActivity.TopicListAdapter.Holder target = this.target;
        // A second unbind on the same binder throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.status = null;
        target.name = null;
        target.num = null;
    }
}
