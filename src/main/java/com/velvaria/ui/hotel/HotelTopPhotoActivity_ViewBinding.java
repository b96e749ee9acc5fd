/*
 * Finds the activity's gallery and text views by resource id, stores them in the activity's
 * fields, and routes clicks on three further views to the activity's single onViewClicked handler.
 * The one-argument constructor searches the whole window, and the two-argument one searches any
 * given root. unbind undoes all of it: it clears the target fields, detaches the three listeners
 * and drops its own references, and it can run only once per binding.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyPicGallery;

public class HotelTopPhotoActivity_ViewBinding implements Unbinder {
  private HotelTopPhotoActivity target;

  /**
   * The three click views are kept only so that unbind can remove their listeners afterwards.
   */
  private View yuyue01View;

  private View yuyue02View;

  private View scheduleSearch01View;

  @UiThread
  public HotelTopPhotoActivity_ViewBinding(HotelTopPhotoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelTopPhotoActivity_ViewBinding(final HotelTopPhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.myPicGallery = Utils.findRequiredViewAsType(source, R.id.showpicture_gallery, "field 'myPicGallery'", MyPicGallery.class);
    target.textIndex01 = Utils.findRequiredViewAsType(source, R.id.hall_photos_index, "field 'textIndex01'", TextView.class);
    target.texttitle = Utils.findRequiredViewAsType(source, R.id.hall_title, "field 'texttitle'", TextView.class);
    target.textstar = Utils.findRequiredViewAsType(source, R.id.hall_cenggao, "field 'textstar'", TextView.class);
    target.textmianji = Utils.findRequiredViewAsType(source, R.id.hall_mianji, "field 'textmianji'", TextView.class);
    target.textarea = Utils.findRequiredViewAsType(source, R.id.hall_lizhu, "field 'textarea'", TextView.class);
    target.textprice = Utils.findRequiredViewAsType(source, R.id.hall_price, "field 'textprice'", TextView.class);
    target.textmaxzhuoshu = Utils.findRequiredViewAsType(source, R.id.hall_maxzhuoshu, "field 'textmaxzhuoshu'", TextView.class);
    target.textminzhuoshu = Utils.findRequiredViewAsType(source, R.id.hall_minzhuoshu, "field 'textminzhuoshu'", TextView.class);
    yuyue01View = Utils.findRequiredView(source, R.id.wedding_hotel_yuyue01, "method 'onViewClicked'");
    // All three listeners call the same handler, so onViewClicked must tell the buttons apart by
    // the clicked view's id.
    yuyue01View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    yuyue02View = Utils.findRequiredView(source, R.id.wedding_hotel_yuyue02, "method 'onViewClicked'");
    yuyue02View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    scheduleSearch01View = Utils.findRequiredView(source, R.id.wedding_hotel_schedule_search01, "method 'onViewClicked'");
    scheduleSearch01View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelTopPhotoActivity target = this.target;
    // Nulling the target before anything else makes a second unbind call throw instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPicGallery = null;
    target.textIndex01 = null;
    target.texttitle = null;
    target.textstar = null;
    target.textmianji = null;
    target.textarea = null;
    target.textprice = null;
    target.textmaxzhuoshu = null;
    target.textminzhuoshu = null;

    // Removing each listener drops the view's path back to the activity through the anonymous
    // listener, which captured the target.
    yuyue01View.setOnClickListener(null);
    yuyue01View = null;
    yuyue02View.setOnClickListener(null);
    yuyue02View = null;
    scheduleSearch01View.setOnClickListener(null);
    scheduleSearch01View = null;
  }
}
