/*
 * Looks up the hotel list screen's views by id and stores them in the activity's fields. It also
 * sends clicks from twelve views to the activity's single onViewClicked(View) handler. The
 * constructor must run on the UI thread once the layout is in place, because every lookup is
 * required and throws on a missing id or a wrong view class. Each clickable view is also kept in a
 * private field here so that unbind() can detach its listener. unbind() nulls both the activity's
 * fields and these references, and it may run only once per binding.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.R;
import com.velvaria.widget.discretescrollview.DiscreteScrollView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null, and that null is how a
   * second unbind() call is detected.
   */
  private HotelListActivity target;

  /**
   * These private references exist only so that unbind() can clear click listeners. Views bound
   * only as activity fields get no listener, so they need no entry here.
   */
  private View networkUnavailableView;

  private View imgScheduleView;

  private View tvViewMoreView;

  /**
   * From this field through tongzhiView, each view is held only by this binding and not by an
   * activity field, because its id is bound for clicks alone.
   */
  private View searchHeaderDistanceLayout;

  private View searchHeaderAutoLayout;

  private View searchHeaderHotelSortLayout;

  private View searchView;

  private View firstLayout;

  private View secondLayout;

  private View thirdLayout;

  private View fourthLayout;

  private View tongzhiView;

  /**
   * Binds against the window's decor view, so it must be called after the content view is set;
   * before that, the first required lookup throws.
   */
  @UiThread
  public HotelListActivity_ViewBinding(HotelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in sequence, so if one throws, the fields assigned before it stay set on the
   * activity. The quoted description string only feeds the exception message.
   */
  @UiThread
  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable lookup. Its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    target.flCotent = Utils.findRequiredViewAsType(source, R.id.fl_cotent, "field 'flCotent'", FrameLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Both this id and fake_status_bar are the app's own R.id values, so the layout must have them.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusbar'");
    target.headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    // This view both fills an activity field and is kept here for unbind(). Its description names
    // the field and the method, so a failure message covers either use.
    view = Utils.findRequiredView(source, R.id.networkUnavalilbaleLayout, "field 'networkUnavalilbaleLayout' and method 'onViewClicked'");
    target.networkUnavalilbaleLayout = view;
    networkUnavailableView = view;
    // DebouncingOnClickListener calls doClick and drops a rapid repeat tap. Every handler here
    // passes the tapped view, so onViewClicked must tell the twelve sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchHeaderDistanceText = Utils.findRequiredViewAsType(source, R.id.search_header_distance_text, "field 'searchHeaderDistanceText'", TextView.class);
    target.searchHeaderAutoText = Utils.findRequiredViewAsType(source, R.id.search_header_auto_text, "field 'searchHeaderAutoText'", TextView.class);
    target.searchHeaderTextHotelSort = Utils.findRequiredViewAsType(source, R.id.search_header_text_hotel_sort, "field 'searchHeaderTextHotelSort'", TextView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    target.txtFirst = Utils.findRequiredViewAsType(source, R.id.txt_first, "field 'txtFirst'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.txtSecond = Utils.findRequiredViewAsType(source, R.id.txt_second, "field 'txtSecond'", TextView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.txtThird = Utils.findRequiredViewAsType(source, R.id.txt_third, "field 'txtThird'", TextView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.llMenus = Utils.findRequiredViewAsType(source, R.id.llmenus, "field 'llMenus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSchedule, "field 'imgSchedule' and method 'onViewClicked'");
    // castView is used here rather than findRequiredViewAsType because the untyped view is still
    // needed for the listener and the private reference below.
    target.imgSchedule = Utils.castView(view, R.id.imgSchedule, "field 'imgSchedule'", ImageView.class);
    imgScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tvViewNum, "field 'tvViewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvViewMore, "field 'tvViewMore' and method 'onViewClicked'");
    target.tvViewMore = Utils.castView(view, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
    tvViewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleHotelRecommend = Utils.findRequiredViewAsType(source, R.id.recycleHotelRecommend, "field 'recycleHotelRecommend'", DiscreteScrollView.class);
    target.llMsg = Utils.findRequiredViewAsType(source, R.id.llMsg, "field 'llMsg'", LinearLayout.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    target.tvMsgGet = Utils.findRequiredViewAsType(source, R.id.tvMsgGet, "field 'tvMsgGet'", TextView.class);
    target.tvMsgSee = Utils.findRequiredViewAsType(source, R.id.tvMsgSee, "field 'tvMsgSee'", TextView.class);
    target.imgMsgDelete = Utils.findRequiredViewAsType(source, R.id.imgMsgDelete, "field 'imgMsgDelete'", ImageView.class);
    // The field name and its id (tv_cart_count) differ, so search by id when editing the layout.
    target.countView = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'countView'", TextView.class);
    // From here on, views are bound for clicks only and no activity field receives them. Dropping
    // any of these ids from the layout still makes construction throw.
    view = Utils.findRequiredView(source, R.id.search_header_distance_layout, "method 'onViewClicked'");
    searchHeaderDistanceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_header_auto_layout_hotel, "method 'onViewClicked'");
    searchHeaderAutoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_header_hotel_sort_layout_hotel, "method 'onViewClicked'");
    searchHeaderHotelSortLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfirst, "method 'onViewClicked'");
    firstLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llsecond, "method 'onViewClicked'");
    secondLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llthird, "method 'onViewClicked'");
    thirdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfour, "method 'onViewClicked'");
    fourthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongzhi, "method 'onViewClicked'");
    tongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in two phases: first the activity fields, then the listeners and private references.
   * this.target is nulled before any other work so that a repeat call is rejected at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelListActivity target = this.target;
    // Rejecting the repeat call matters because the private view fields are already null after the
    // first call, and calling setOnClickListener on them would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code reading any of these fields gets null. Such code must not
    // run after unbinding.
    target.flCotent = null;
    target.scrollableLayout = null;
    target.imgBack = null;
    target.line = null;
    target.navigationbar = null;
    target.fakeStatusbar = null;
    target.headLayout = null;
    target.filterLayout = null;
    target.networkUnavalilbaleLayout = null;
    target.searchHeaderDistanceText = null;
    target.searchHeaderAutoText = null;
    target.searchHeaderTextHotelSort = null;
    target.sliderLayout = null;
    target.txtFirst = null;
    target.ivFirst = null;
    target.txtSecond = null;
    target.ivSecond = null;
    target.txtThird = null;
    target.ivThird = null;
    target.txtFour = null;
    target.ivFour = null;
    target.llMenus = null;
    target.imgSchedule = null;
    target.llRecommend = null;
    target.tvViewNum = null;
    target.tvViewMore = null;
    target.recycleHotelRecommend = null;
    target.llMsg = null;
    target.tvMsgContent = null;
    target.tvMsgGet = null;
    target.tvMsgSee = null;
    target.imgMsgDelete = null;
    target.countView = null;

    // Each anonymous listener holds the activity through the captured final target. Removing the
    // listener drops that reference from the view.
    networkUnavailableView.setOnClickListener(null);
    networkUnavailableView = null;
    imgScheduleView.setOnClickListener(null);
    imgScheduleView = null;
    tvViewMoreView.setOnClickListener(null);
    tvViewMoreView = null;
    searchHeaderDistanceLayout.setOnClickListener(null);
    searchHeaderDistanceLayout = null;
    searchHeaderAutoLayout.setOnClickListener(null);
    searchHeaderAutoLayout = null;
    searchHeaderHotelSortLayout.setOnClickListener(null);
    searchHeaderHotelSortLayout = null;
    searchView.setOnClickListener(null);
    searchView = null;
    firstLayout.setOnClickListener(null);
    firstLayout = null;
    secondLayout.setOnClickListener(null);
    secondLayout = null;
    thirdLayout.setOnClickListener(null);
    thirdLayout = null;
    fourthLayout.setOnClickListener(null);
    fourthLayout = null;
    // Last of the twelve listener removals. Each one is paired with nulling its private field, so
    // adding a clickable view means adding both lines here.
    tongzhiView.setOnClickListener(null);
    tongzhiView = null;
  }
}
