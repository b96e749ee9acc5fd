/*
 * Connects a LiveShowWedPersonListActivity to its layout: the constructor finds the title bar, the
 * list and the top banner by id and assigns them to the activity's fields, and unbind nulls them.
 * The one-argument constructor searches the window's decor view. Any lookup fails if its id is
 * absent or the view type differs.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;

public class LiveShowWedPersonListActivity_ViewBinding implements Unbinder {
    private LiveShowWedPersonListActivity target;

    @UiThread
    public LiveShowWedPersonListActivity_ViewBinding(LiveShowWedPersonListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveShowWedPersonListActivity_ViewBinding(LiveShowWedPersonListActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebar'", CommonTitleView.class);
        target.wedPersonListView = Utils.findRequiredViewAsType(source, R.id.wed_person_listview, "field 'wedPersonListView'", MyListView.class);
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveShowWedPersonListActivity target = this.target;
        // Throws on a second unbind, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.wedPersonListView = null;
        target.topBanner = null;
    }
}
