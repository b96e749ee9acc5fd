/*
 * Assigns a schedule row's left and right slot layouts to its holder from a row view, and clears
 * them again on unbind. HallsScheduleHolder's constructor reaches this class through
 * ButterKnife.bind. unbind works only once: a second call finds the target already null and
 * throws.
 */
package com.velvaria.ui.weddinghotels;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelHallScheduleResultActivity$WeddingHallsScheduleAdapter$HallsScheduleHolder_ViewBinding implements Unbinder {
  private HotelHallScheduleResultActivity.WeddingHallsScheduleAdapter.HallsScheduleHolder target;

  @UiThread
  public HotelHallScheduleResultActivity$WeddingHallsScheduleAdapter$HallsScheduleHolder_ViewBinding(HotelHallScheduleResultActivity.WeddingHallsScheduleAdapter.HallsScheduleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view lacks either id or the view found is not a
    // LinearLayout, so every row layout must contain both slots.
    target.wedding_halls_schedule_item_left = Utils.findRequiredViewAsType(source, R.id.wedding_halls_schedule_item_left, "field 'wedding_halls_schedule_item_left'", LinearLayout.class);
    target.wedding_halls_schedule_item_right = Utils.findRequiredViewAsType(source, R.id.wedding_halls_schedule_item_right, "field 'wedding_halls_schedule_item_right'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallScheduleResultActivity.WeddingHallsScheduleAdapter.HallsScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind fails at the null
    // check rather than clearing a second time.
    this.target = null;

    target.wedding_halls_schedule_item_left = null;
    target.wedding_halls_schedule_item_right = null;
  }
}
