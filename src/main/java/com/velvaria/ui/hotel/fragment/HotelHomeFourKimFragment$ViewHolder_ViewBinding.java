/*
 * Binds the seventeen view fields of one HotelHomeFourKimFragment.ViewHolder to child views of an
 * inflated item layout, and clears them again on unbind. The constructor looks up each field by
 * resource id with Butter Knife's required-view helper. That helper fails at bind time, naming the
 * quoted field, if a view is missing or has the wrong type. unbind nulls the same fields and can
 * succeed only once per binding.
 */
package com.velvaria.ui.hotel.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelHomeFourKimFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private HotelHomeFourKimFragment.ViewHolder target;

  /**
   * Every lookup must succeed, so a layout without one of these ids fails here rather than later
   * when the field is used; the lookups do not depend on each other's order.
   */
  @UiThread
  public HotelHomeFourKimFragment$ViewHolder_ViewBinding(HotelHomeFourKimFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.personImg = Utils.findRequiredViewAsType(source, R.id.person_img, "field 'personImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.works = Utils.findRequiredViewAsType(source, R.id.works, "field 'works'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RelativeLayout.class);
    target.isVideoOne = Utils.findRequiredViewAsType(source, R.id.is_video_one, "field 'isVideoOne'", ImageView.class);
    target.isVideoTwo = Utils.findRequiredViewAsType(source, R.id.is_video_two, "field 'isVideoTwo'", ImageView.class);
    target.isVideoThree = Utils.findRequiredViewAsType(source, R.id.is_video_three, "field 'isVideoThree'", ImageView.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", ImageView.class);
    target.production = Utils.findRequiredViewAsType(source, R.id.production, "field 'production'", LinearLayout.class);
  }

  /**
   * Copies target into a local before nulling the field, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelHomeFourKimFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the item's views be released independently of the holder
    // object.
    target.personImg = null;
    target.name = null;
    target.introduce = null;
    target.works = null;
    target.fans = null;
    target.follow = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.ivClass = null;
    target.sex = null;
    target.items = null;
    target.isVideoOne = null;
    target.isVideoTwo = null;
    target.isVideoThree = null;
    target.bottomLine = null;
    target.production = null;
  }
}
