/*
 * Finds the single image of a WedRecommendHorizontalRecycleAdapater.MyViewHolder under the
 * wed_person_horizontal id and clears it on unbind. The lookup fails if that view is missing or is
 * not an ImageView. A second unbind throws, because the first one drops the holder reference.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WedRecommendHorizontalRecycleAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private WedRecommendHorizontalRecycleAdapater.MyViewHolder holder;

  @UiThread
  public WedRecommendHorizontalRecycleAdapater$MyViewHolder_ViewBinding(
      WedRecommendHorizontalRecycleAdapater.MyViewHolder target, View source) {
    this.holder = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.wed_person_horizontal, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WedRecommendHorizontalRecycleAdapater.MyViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the field, so a repeated call fails at the null check above.
    this.holder = null;

    holder.img = null;
  }
}
