/*
 * Looks up the booking screen's four clickable TextViews and its title bar in the given source
 * view and assigns them to the activity's fields. Each TextView gets a debounced click listener
 * that passes the clicked view to the activity's onViewClicked, which switches on its id. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the fields
 * and listeners and throws if called twice.
 */
package com.velvaria.ui.weddinghotels;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class HotelDetailBookViewActivity_ViewBinding implements Unbinder {
  private HotelDetailBookViewActivity target;

  /**
   * These four are kept only so unbind can remove the listeners attached to them.
   */
  private View bookstoreView;

  private View currentWeekView;

  private View nextWeekView;

  private View nextMonthView;

  @UiThread
  public HotelDetailBookViewActivity_ViewBinding(HotelDetailBookViewActivity target) {
    // Uses the whole window's decor view, so the views must already be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailBookViewActivity_ViewBinding(final HotelDetailBookViewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with this text naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.hotel_current_bookstore, "field 'textbookstore' and method 'onViewClicked'");
    target.textbookstore = Utils.castView(view, R.id.hotel_current_bookstore, "field 'textbookstore'", TextView.class);
    bookstoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can tell the four buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_week, "field 'textnow' and method 'onViewClicked'");
    target.textnow = Utils.castView(view, R.id.current_week, "field 'textnow'", TextView.class);
    currentWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_week, "field 'textNextweek' and method 'onViewClicked'");
    target.textNextweek = Utils.castView(view, R.id.next_week, "field 'textNextweek'", TextView.class);
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'textNextmonth' and method 'onViewClicked'");
    target.textNextmonth = Utils.castView(view, R.id.next_month, "field 'textNextmonth'", TextView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar gets no listener here; the activity sets its back action itself.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", InvitationTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailBookViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.textbookstore = null;
    target.textnow = null;
    target.textNextweek = null;
    target.textNextmonth = null;
    target.titleBar = null;

    // Detaching the listeners drops their references to the activity held by the views.
    bookstoreView.setOnClickListener(null);
    bookstoreView = null;
    currentWeekView.setOnClickListener(null);
    currentWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
