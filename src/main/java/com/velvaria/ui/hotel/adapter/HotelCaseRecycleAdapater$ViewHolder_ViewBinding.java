/*
 * Fills a case row holder's photo, name, divider and intro fields from the row view, and clears
 * them on unbind, which throws if called twice.
 */
package com.velvaria.ui.hotel.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HotelCaseRecycleAdapater$ViewHolder_ViewBinding implements Unbinder {
  private HotelCaseRecycleAdapater.ViewHolder target;

  @UiThread
  public HotelCaseRecycleAdapater$ViewHolder_ViewBinding(HotelCaseRecycleAdapater.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the case row layout, or the constructor throws.
    target.recomCasePhoto = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'recomCasePhoto'", ImageView.class);
    target.recomCaseName = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'recomCaseName'", TextView.class);
    // The divider is fetched as a plain View, so no type check applies to it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCaseRecycleAdapater.ViewHolder target = this.target;
    // A null target marks a binding that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomCasePhoto = null;
    target.recomCaseName = null;
    target.bottomLine = null;
    target.txtIntro = null;
  }
}
