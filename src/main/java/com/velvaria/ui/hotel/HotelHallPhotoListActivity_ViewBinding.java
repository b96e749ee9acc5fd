/*
 * Looks up the views of a HotelHallPhotoListActivity inside a source view tree, stores seventeen
 * of them into the activity's fields, and hooks six more to the activity's onViewClicked through
 * debouncing click listeners. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set. The six clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once, since a second call throws.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyPicGallery;

public class HotelHallPhotoListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private HotelHallPhotoListActivity target;

  /**
   * Each of the six View fields keeps one clicked view only so that unbind can remove its listener
   * and drop the reference.
   */
  private View viewBack01;

  private View viewBack;

  private View scheduleSearch01;

  private View scheduleSearch02;

  private View yuyue01;

  private View yuyue02;

  @UiThread
  public HotelHallPhotoListActivity_ViewBinding(HotelHallPhotoListActivity target) {
    // Delegates with the decor view, so every lookup searches the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelHallPhotoListActivity_ViewBinding(final HotelHallPhotoListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.myPicGallery01 = Utils.findRequiredViewAsType(source, R.id.showpicture_gallery, "field 'myPicGallery01'", MyPicGallery.class);
    target.hallTitle = Utils.findRequiredViewAsType(source, R.id.hall_title, "field 'hallTitle'", TextView.class);
    target.hallTitle02 = Utils.findRequiredViewAsType(source, R.id.hall_title02, "field 'hallTitle02'", TextView.class);
    target.cengGao = Utils.findRequiredViewAsType(source, R.id.hall_cenggao, "field 'cengGao'", TextView.class);
    target.cengGao02 = Utils.findRequiredViewAsType(source, R.id.hall_cenggao02, "field 'cengGao02'", TextView.class);
    target.mianJi = Utils.findRequiredViewAsType(source, R.id.hall_mianji, "field 'mianJi'", TextView.class);
    target.mianJi02 = Utils.findRequiredViewAsType(source, R.id.hall_mianji02, "field 'mianJi02'", TextView.class);
    target.hallLiZhu = Utils.findRequiredViewAsType(source, R.id.hall_lizhu, "field 'hallLiZhu'", TextView.class);
    target.hallLiZhu02 = Utils.findRequiredViewAsType(source, R.id.hall_lizhu02, "field 'hallLiZhu02'", TextView.class);
    target.hallMaxZhuoShu = Utils.findRequiredViewAsType(source, R.id.hall_maxzhuoshu, "field 'hallMaxZhuoShu'", TextView.class);
    target.hallMaxZhuoShu02 = Utils.findRequiredViewAsType(source, R.id.hall_maxzhuoshu02, "field 'hallMaxZhuoShu02'", TextView.class);
    target.hallMinZhuoShu = Utils.findRequiredViewAsType(source, R.id.hall_minzhuoshu, "field 'hallMinZhuoShu'", TextView.class);
    target.hallMinZhuoShu02 = Utils.findRequiredViewAsType(source, R.id.hall_minzhuoshu02, "field 'hallMinZhuoShu02'", TextView.class);
    target.hallPrice = Utils.findRequiredViewAsType(source, R.id.hall_price, "field 'hallPrice'", TextView.class);
    target.hallPrice02 = Utils.findRequiredViewAsType(source, R.id.hall_price02, "field 'hallPrice02'", TextView.class);
    target.hallPhotosIndex = Utils.findRequiredViewAsType(source, R.id.hall_photos_index, "field 'hallPhotosIndex'", TextView.class);
    target.hotelHallAllDetail02 = Utils.findRequiredViewAsType(source, R.id.hall_all_detail02, "field 'hotelHallAllDetail02'", RelativeLayout.class);
    // Clickable views only need to exist, not to have a particular type; the quoted text names the
    // handler in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.my_back_to_01, "method 'onViewClicked'");
    viewBack01 = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // pending on the main thread, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views route to the same handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wedding_hotel_schedule_search01, "method 'onViewClicked'");
    scheduleSearch01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wedding_hotel_schedule_search02, "method 'onViewClicked'");
    scheduleSearch02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wedding_hotel_yuyue01, "method 'onViewClicked'");
    yuyue01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wedding_hotel_yuyue02, "method 'onViewClicked'");
    yuyue02 = view;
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
    HotelHallPhotoListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard already holds even if a later step
    // throws.
    this.target = null;

    // Dropping each field releases the activity's references to the bound views.
    target.myPicGallery01 = null;
    target.hallTitle = null;
    target.hallTitle02 = null;
    target.cengGao = null;
    target.cengGao02 = null;
    target.mianJi = null;
    target.mianJi02 = null;
    target.hallLiZhu = null;
    target.hallLiZhu02 = null;
    target.hallMaxZhuoShu = null;
    target.hallMaxZhuoShu02 = null;
    target.hallMinZhuoShu = null;
    target.hallMinZhuoShu02 = null;
    target.hallPrice = null;
    target.hallPrice02 = null;
    target.hallPhotosIndex = null;
    target.hotelHallAllDetail02 = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that points back at the activity.
    viewBack01.setOnClickListener(null);
    viewBack01 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    scheduleSearch01.setOnClickListener(null);
    scheduleSearch01 = null;
    scheduleSearch02.setOnClickListener(null);
    scheduleSearch02 = null;
    yuyue01.setOnClickListener(null);
    yuyue01 = null;
    yuyue02.setOnClickListener(null);
    yuyue02 = null;
  }
}
