/*
 * Fills the six view fields of a hall row holder by looking up each id under the row's root view,
 * and clears them again on unbind. The constructor must run before the holder's fields are read,
 * and unbind may be called only once per binding.
 */
package com.velvaria.ui.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelHallListFragment$HotelHallListAdapter$HotalHallVHolder_ViewBinding implements Unbinder {
    private HotelHallListFragment.HotelHallListAdapter.HotalHallVHolder target;

    @UiThread
    public HotelHallListFragment$HotelHallListAdapter$HotalHallVHolder_ViewBinding(HotelHallListFragment.HotelHallListAdapter.HotalHallVHolder target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws IllegalStateException when the id is
        // absent under source or the view has another type, naming the field from the description
        // string.
        target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
        target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txt_query, "field 'txtQuery'", TextView.class);
        target.txtHotelInfo = Utils.findRequiredViewAsType(source, R.id.txtHotelInfo, "field 'txtHotelInfo'", TextView.class);
        target.txtZhuo = Utils.findRequiredViewAsType(source, R.id.txt_zhuo, "field 'txtZhuo'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelHallListFragment.HotelHallListAdapter.HotalHallVHolder target = this.target;
        // A second unbind fails at this check because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind fail fast instead of
        // touching a holder that has already been released.
        this.target = null;

        target.ivIco = null;
        target.txtQuery = null;
        target.txtHotelInfo = null;
        target.txtZhuo = null;
        target.txtName = null;
        target.viewLine = null;
    }
}
