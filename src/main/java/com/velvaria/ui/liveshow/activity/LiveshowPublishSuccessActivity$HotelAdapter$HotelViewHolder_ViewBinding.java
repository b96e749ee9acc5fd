/*
 * Ties each view field of the hotel row holder to its view in an inflated hotel row, and later
 * drops those references again. The constructor runs when the holder passes itself and its row
 * view to ButterKnife.bind. It looks up every field by id and expected type and fails at once if
 * one is missing. unbind is the matching teardown and may succeed only once per binding instance.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveshowPublishSuccessActivity$HotelAdapter$HotelViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private LiveshowPublishSuccessActivity.HotelAdapter.HotelViewHolder viewHolder;

  /**
   * Must run on the main thread, as the annotation states. Each lookup searches the hierarchy
   * under source, so source has to be the root of the inflated hotel row.
   */
  @UiThread
  public LiveshowPublishSuccessActivity$HotelAdapter$HotelViewHolder_ViewBinding(
      LiveshowPublishSuccessActivity.HotelAdapter.HotelViewHolder target, View source) {
    this.viewHolder = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here rather than as a later
    // null dereference. R and com.velvaria.R are the same class, written two ways.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.hotelTitle = Utils.findRequiredViewAsType(source, com.velvaria.R.id.we_hotel_title, "field 'hotelTitle'", TextView.class);
    target.hotelArea = Utils.findRequiredViewAsType(source, com.velvaria.R.id.we_hotel_area, "field 'hotelArea'", TextView.class);
    target.hotelPrice = Utils.findRequiredViewAsType(source, com.velvaria.R.id.we_hotel_price, "field 'hotelPrice'", TextView.class);
    target.hotelContain = Utils.findRequiredViewAsType(source, com.velvaria.R.id.we_hotel_contain, "field 'hotelContain'", TextView.class);
    target.specSaleText = Utils.findRequiredViewAsType(source, com.velvaria.R.id.spec_sale_text, "field 'specSaleText'", TextView.class);
    target.shiImage = Utils.findRequiredViewAsType(source, com.velvaria.R.id.shiImage, "field 'shiImage'", TextView.class);
    target.mianImage = Utils.findRequiredViewAsType(source, com.velvaria.R.id.mianImage, "field 'mianImage'", TextView.class);
    target.huiImage = Utils.findRequiredViewAsType(source, com.velvaria.R.id.huiImage, "field 'huiImage'", TextView.class);
    target.jiuLine = Utils.findRequiredViewAsType(source, com.velvaria.R.id.jiud_line, "field 'jiuLine'", ImageView.class);
    target.hotelLiLayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_li_layout, "field 'hotelLiLayout'", LinearLayout.class);
    target.hotelHuiLayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_hui_layout, "field 'hotelHuiLayout'", LinearLayout.class);
    target.hotelFanLayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_fan_layout, "field 'hotelFanLayout'", LinearLayout.class);
    target.hotelLiText = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_li_text, "field 'hotelLiText'", TextView.class);
    target.hotelHuiText = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_hui_text, "field 'hotelHuiText'", TextView.class);
    target.hotelFanText = Utils.findRequiredViewAsType(source, com.velvaria.R.id.hotel_fan_text, "field 'hotelFanText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveshowPublishSuccessActivity.HotelAdapter.HotelViewHolder target = this.viewHolder;
    // A second call finds the reference already cleared and fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before touching the fields is what makes any later unbind hit
    // the check above.
    this.viewHolder = null;

    // Nulling every bound field lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.image = null;
    target.hotelTitle = null;
    target.hotelArea = null;
    target.hotelPrice = null;
    target.hotelContain = null;
    target.specSaleText = null;
    target.shiImage = null;
    target.mianImage = null;
    target.huiImage = null;
    target.jiuLine = null;
    target.hotelLiLayout = null;
    target.hotelHuiLayout = null;
    target.hotelFanLayout = null;
    target.hotelLiText = null;
    target.hotelHuiText = null;
    target.hotelFanText = null;
  }
}
