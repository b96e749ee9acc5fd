/*
 * Binds the eight views of one user search row into a UserHolder and clears them on unbind.
 * temp_user_followimg is bound as a TextView because the adapter writes follow text, colour and
 * background to it, while bottom_line is taken as a plain View. unbind nulls the held holder
 * before its fields, so a repeated call throws rather than clearing twice.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomePageNewSearchActivity$UserSearchAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private HomePageNewSearchActivity.UserSearchAdapter.UserHolder target;

  @UiThread
  public HomePageNewSearchActivity$UserSearchAdapter$UserHolder_ViewBinding(
      HomePageNewSearchActivity.UserSearchAdapter.UserHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'userName'", TextView.class);
    target.userFollowImg = Utils.findRequiredViewAsType(source, R.id.temp_user_followimg, "field 'userFollowImg'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'ivClass'", TextView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.ivIDTag, "field 'ivIDTag'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewSearchActivity.UserSearchAdapter.UserHolder target = this.target;
    // A second unbind call is rejected here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.userFollowImg = null;
    target.ivClass = null;
    target.ivIDTag = null;
    target.vip = null;
    target.bottomLine = null;
    target.tv_date = null;
  }
}
