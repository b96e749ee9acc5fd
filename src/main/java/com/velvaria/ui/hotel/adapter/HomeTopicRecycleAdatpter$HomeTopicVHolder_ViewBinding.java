/*
 * Binds the ten view fields of a HomeTopicVHolder to the views with the matching ids under the
 * given row view, and unbind sets them all back to null. The search starts from the passed source
 * view rather than a whole window, so each holder's fields point into its own row. All lookups are
 * required, so a row layout missing any of these ids fails as soon as the holder is bound.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeTopicRecycleAdatpter$HomeTopicVHolder_ViewBinding implements Unbinder {
    private HomeTopicRecycleAdatpter.HomeTopicVHolder target;

    @UiThread
    public HomeTopicRecycleAdatpter$HomeTopicVHolder_ViewBinding(HomeTopicRecycleAdatpter.HomeTopicVHolder target, View source) {
        this.target = target;

        // Typed lookups fail if the view found under the id is not of the declared class, for
        // example if txt_name were not a TextView.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtViewcount = Utils.findRequiredViewAsType(source, R.id.txt_viewcount, "field 'txtViewcount'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
        target.llIcoContainer = Utils.findRequiredViewAsType(source, R.id.ll_ico_container, "field 'llIcoContainer'", FrameLayout.class);
        target.txtArrow = Utils.findRequiredViewAsType(source, R.id.txt_arrow, "field 'txtArrow'", TextView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        // lineBottom and lineTop are plain Views, so they are fetched without a type cast.
        target.lineBottom = Utils.findRequiredView(source, R.id.viewlinebottom, "field 'lineBottom'");
        target.lineTop = Utils.findRequiredView(source, R.id.viewlinetop, "field 'lineTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopicRecycleAdatpter.HomeTopicVHolder target = this.target;
        // A second unbind throws, because the target reference is cleared before its fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtName = null;
        target.txtViewcount = null;
        target.txtTime = null;
        target.txtItem = null;
        target.llIcoContainer = null;
        target.txtArrow = null;
        target.txtSubtitle = null;
        target.lineBottom = null;
        target.lineTop = null;
    }
}
