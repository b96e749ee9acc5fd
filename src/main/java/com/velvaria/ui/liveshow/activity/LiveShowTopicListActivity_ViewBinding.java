/*
 * Connects a LiveShowTopicListActivity to its layout: the constructor finds four views by id and
 * stores them in the activity's fields, and unbind clears them again. The one-argument constructor
 * searches the window's decor view. Each typed lookup fails if its id is absent or the view has a
 * different type. unbind may run only once per binding.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;

public class LiveShowTopicListActivity_ViewBinding implements Unbinder {
    private LiveShowTopicListActivity target;

    @UiThread
    public LiveShowTopicListActivity_ViewBinding(LiveShowTopicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowTopicListActivity_ViewBinding(LiveShowTopicListActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebar'", CommonTitleView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowTopicListActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.recyclerView = null;
        target.pflRoot = null;
        target.emptyLayout = null;
    }
}
