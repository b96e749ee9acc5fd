/*
 * Connects a gift row's views to a GiftHolder's fields and later releases them. The constructor
 * finds the two images, the four text fields and the spacer by id inside the row's root view.
 * unbind sets each of those fields back to null, and it throws if the binding was already cleared.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class BlessAndAttendListAdapter$GiftHolder_ViewBinding implements Unbinder {
  private BlessAndAttendListAdapter.GiftHolder target;

  @UiThread
  public BlessAndAttendListAdapter$GiftHolder_ViewBinding(BlessAndAttendListAdapter.GiftHolder target, View source) {
    this.target = target;

    // If an id is missing, or the view is of another class than the one requested, binding ends
    // with an exception that names the field.
    target.giftUserIcon = Utils.findRequiredViewAsType(source, R.id.gift_user_icon, "field 'giftUserIcon'", ImageView.class);
    target.giftUserName = Utils.findRequiredViewAsType(source, R.id.gift_user_name, "field 'giftUserName'", TextView.class);
    target.giftDate = Utils.findRequiredViewAsType(source, R.id.gift_date, "field 'giftDate'", TextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", ImageView.class);
    target.giftValue = Utils.findRequiredViewAsType(source, R.id.gift_value, "field 'giftValue'", TextView.class);
    target.distance = Utils.findRequiredView(source, R.id.gf_top_distance, "field 'distance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlessAndAttendListAdapter.GiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is nulled before the fields, a second unbind always meets the guard
    // instead of touching the holder again.
    this.target = null;

    target.giftUserIcon = null;
    target.giftUserName = null;
    target.giftDate = null;
    target.giftName = null;
    target.giftIcon = null;
    target.giftValue = null;
    target.distance = null;
  }
}
