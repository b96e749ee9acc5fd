/*
 * Binds HotelCaseListActivity's four view fields to the views with the matching ids in its layout,
 * and unbind clears them again.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class HotelCaseListActivity_ViewBinding implements Unbinder {
    private HotelCaseListActivity target;

    @UiThread
    public HotelCaseListActivity_ViewBinding(HotelCaseListActivity target) {
        // Searches from the activity window's decor view, which holds the whole content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelCaseListActivity_ViewBinding(HotelCaseListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails at bind time,
        // and the description string names the field.
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", CommonTitleView.class);
        target.reLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'reLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'recyclerView'", RecyclerView.class);
        // emptryLayout is a plain View, so it is looked up without a type cast.
        target.emptryLayout = Utils.findRequiredView(source, R.id.emptry_img_layout, "field 'emptryLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelCaseListActivity target = this.target;
        // unbind can succeed only once: the target reference is nulled before the fields are
        // cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitle = null;
        target.reLayout = null;
        target.recyclerView = null;
        target.emptryLayout = null;
    }
}
