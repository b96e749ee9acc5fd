/*
 * Butter Knife view binding for ScheduleSetActivity: it finds the title bar, month label and
 * calendar in the layout and assigns them to the activity's fields. It also attaches debounced
 * click listeners to the previous-month and next-month buttons, and both forward to onViewClicked.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.velvaria.ui.personalcenter.ucenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.KCalendar;

public class ScheduleSetActivity_ViewBinding implements Unbinder {
  private ScheduleSetActivity target;

  private View lastMonthButton;

  private View nextMonthButton;

  @UiThread
  public ScheduleSetActivity_ViewBinding(ScheduleSetActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleSetActivity_ViewBinding(final ScheduleSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // name appears in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.popupwindow_calendar_month = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar_month, "field 'popupwindow_calendar_month'", TextView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.popupwindow_calendar, "field 'calendar'", KCalendar.class);
    view = Utils.findRequiredView(source, R.id.popupwindow_calendar_last_month, "method 'onViewClicked'");
    // Kept so unbind can detach this button's listener.
    lastMonthButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popupwindow_calendar_next_month, "method 'onViewClicked'");
    nextMonthButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSetActivity target = this.target;
    // Nulling target first makes any second call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.popupwindow_calendar_month = null;
    target.calendar = null;

    // Removing the listeners drops the views' references back to the activity.
    lastMonthButton.setOnClickListener(null);
    lastMonthButton = null;
    nextMonthButton.setOnClickListener(null);
    nextMonthButton = null;
  }
}
