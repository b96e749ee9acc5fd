/*
 * Finds the hotel image view and the name view of a recommended-hotel item by id, stores them into
 * the holder, and nulls them when unbind is called.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectRecomHotelRecycleAdapater$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws IllegalStateException instead of running twice.
   */
  private DirectRecomHotelRecycleAdapater.MyViewHolder target;

  @UiThread
  public DirectRecomHotelRecycleAdapater$MyViewHolder_ViewBinding(DirectRecomHotelRecycleAdapater.MyViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw at once if the layout lacks the id or the view has another type.
    target.imgRecomHotels = Utils.findRequiredViewAsType(source, R.id.img_recom_hotels, "field 'imgRecomHotels'", ImageView.class);
    target.tvRecomHotels = Utils.findRequiredViewAsType(source, R.id.tv_recom_hotels, "field 'tvRecomHotels'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectRecomHotelRecycleAdapater.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRecomHotels = null;
    target.tvRecomHotels = null;
  }
}
