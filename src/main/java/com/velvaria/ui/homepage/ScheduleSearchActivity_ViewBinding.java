/*
 * Binds the schedule search screen's views to the activity's fields and sends clicks on four views
 * to the activity's onViewClicked. The constructors look up every view once under a root view.
 * Most views are stored on the activity, and the four clickable ones are also kept here. unbind
 * reverses this: it nulls the activity's view fields, detaches the click listeners and drops its
 * own references. It can run only once per binding.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.KCalendar;

public class ScheduleSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, so null means this
   * binding has already been released.
   */
  private ScheduleSearchActivity activity;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The close and
   * month-step views have no activity field at all.
   */
  private View searchAllHotelScheduleView;

  private View closeView;

  private View lastMonthView;

  private View nextMonthView;

  @UiThread
  public ScheduleSearchActivity_ViewBinding(ScheduleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSearchActivity target = activity;
    // A second unbind fails here, because the first call nulled the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.networkLayout = null;
    target.titlebar = null;
    target.search_all_hotel_schedule = null;
    target.graytext_bg_item = null;
    target.scheduleSearchDetailItem = null;
    target.calenderScrollview = null;
    target.popupwindow_calendar_month = null;
    target.calendar = null;
    target.scheduleSearchYi = null;
    target.scheduleSearchJi = null;
    target.scheduleSearchYangli = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity and would otherwise keep it reachable from the view.
    searchAllHotelScheduleView.setOnClickListener(null);
    searchAllHotelScheduleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }

  @UiThread
  public ScheduleSearchActivity_ViewBinding(final ScheduleSearchActivity target, View source) {
    this.activity = target;

    View view;
    // Each required lookup throws if the id is missing under the root, and the quoted text names
    // the field or method in that error. After construction, every bound view is therefore
    // non-null.
    target.networkLayout = Utils.findRequiredView(source, R.id.network_layout, "field 'networkLayout'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    view = Utils.findRequiredView(source, R.id.search_all_hotel_schedule, "field 'search_all_hotel_schedule' and method 'onViewClicked'");
    target.search_all_hotel_schedule = view;
    searchAllHotelScheduleView = view;
    // The debouncing listener filters rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.graytext_bg_item = Utils.findRequiredViewAsType(source, R.id.graytext_bg_item, "field 'graytext_bg_item'", TextView.class);
    target.scheduleSearchDetailItem = Utils.findRequiredViewAsType(source, R.id.schedule_search_detail_item, "field 'scheduleSearchDetailItem'", FrameLayout.class);
    target.calenderScrollview = Utils.findRequiredViewAsType(source, R.id.calender_scrollview, "field 'calenderScrollview'", VelvariaScrollView.class);
    target.popupwindow_calendar_month = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar_month, "field 'popupwindow_calendar_month'", TextView.class);
    // The calendar field is bound from the popupwindow_calendar id, whose name differs from the
    // field's.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'calendar'", KCalendar.class);
    target.scheduleSearchYi = Utils.findRequiredViewAsType(source, R.id.schedule_search_yi, "field 'scheduleSearchYi'", TextView.class);
    target.scheduleSearchJi = Utils.findRequiredViewAsType(source, R.id.schedule_search_ji, "field 'scheduleSearchJi'", TextView.class);
    target.scheduleSearchYangli = Utils.findRequiredViewAsType(source, R.id.schedule_search_yangli, "field 'scheduleSearchYangli'", TextView.class);
    // The next three views are bound for clicks only. All four listeners forward the clicked view
    // to the same onViewClicked method.
    view = Utils.findRequiredView(source, R.id.search_schedule_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popupwindow_calendar_last_month, "method 'onViewClicked'");
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popupwindow_calendar_next_month, "method 'onViewClicked'");
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
