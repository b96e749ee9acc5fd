/*
 * Assigns the five RecyclerViewHolder fields of the reward list from views under the item root,
 * and unbind clears them. The holder must be bound before any of its views are used, and unbind
 * may run only once.
 */
package com.velvaria.ui.personalcenter.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

/**
 * Binds the RecyclerViewHolder fields. icon and title use butterknife.R ids, and the rest use
 * com.velvaria.R.
 */
public class ZhiboRewardAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ZhiboRewardAdapter.RecyclerViewHolder target;

  /**
   * Each lookup throws if the id is absent from the item layout or the view has a different type.
   */
  @UiThread
  public ZhiboRewardAdapter$RecyclerViewHolder_ViewBinding(
      ZhiboRewardAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiboRewardAdapter.RecyclerViewHolder target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its view references.
    target.tag = null;
    target.icon = null;
    target.title = null;
    target.num = null;
    target.gold = null;
  }
}
