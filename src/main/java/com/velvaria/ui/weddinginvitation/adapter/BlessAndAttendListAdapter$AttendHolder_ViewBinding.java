/*
 * Connects an attendance row's views to the fields of an AttendHolder and later releases them. The
 * constructor looks each view up by id inside the row's root view and assigns it to the holder.
 * unbind nulls those fields, and it can run only once per binding.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class BlessAndAttendListAdapter$AttendHolder_ViewBinding implements Unbinder {
  private BlessAndAttendListAdapter.AttendHolder target;

  @UiThread
  public BlessAndAttendListAdapter$AttendHolder_ViewBinding(BlessAndAttendListAdapter.AttendHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the inflated
    // layout or the view is not of the requested class.
    target.attendIcon = Utils.findRequiredViewAsType(source, R.id.attend_icon, "field 'attendIcon'", ImageView.class);
    target.attendName = Utils.findRequiredViewAsType(source, R.id.attend_name, "field 'attendName'", TextView.class);
    target.attendDate = Utils.findRequiredViewAsType(source, R.id.attend_date, "field 'attendDate'", TextView.class);
    target.attendStatus = Utils.findRequiredViewAsType(source, R.id.attend_status, "field 'attendStatus'", TextView.class);
    target.attendCall = Utils.findRequiredViewAsType(source, R.id.attend_call, "field 'attendCall'", TextView.class);
    target.distance = Utils.findRequiredView(source, R.id.as_top_distance, "field 'distance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlessAndAttendListAdapter.AttendHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendIcon = null;
    target.attendName = null;
    target.attendDate = null;
    target.attendStatus = null;
    target.attendCall = null;
    target.distance = null;
  }
}
