/*
 * Assigns the schedule result screen's list, title bar and empty view to the activity's fields,
 * from either a given view or the window's decor view. unbind nulls these fields and throws if
 * called a second time.
 */
package com.velvaria.ui.weddinghotels;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class HotelHallScheduleResultActivity_ViewBinding implements Unbinder {
  private HotelHallScheduleResultActivity target;

  @UiThread
  public HotelHallScheduleResultActivity_ViewBinding(HotelHallScheduleResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelHallScheduleResultActivity_ViewBinding(HotelHallScheduleResultActivity target,
      View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.wedding_halls_schedule_listview, "field 'listview'", ListView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // Looked up as a plain View, so the empty layout may be any view type that carries this id.
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelHallScheduleResultActivity target = this.target;
    // A second unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titlebar = null;
    target.emptyLayout = null;
  }
}
