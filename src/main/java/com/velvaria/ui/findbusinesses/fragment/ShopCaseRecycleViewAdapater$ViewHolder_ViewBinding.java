/*
 * Connects a shop-case row holder to the views of its inflated row and later releases them. The
 * constructor finds each view by id under source and stores it on the target holder. unbind clears
 * the stored target first and then nulls the same four fields, so a second unbind throws instead
 * of running again.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShopCaseRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private ShopCaseRecycleViewAdapater.ViewHolder target;

  @UiThread
  public ShopCaseRecycleViewAdapater$ViewHolder_ViewBinding(ShopCaseRecycleViewAdapater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist under source. The quoted field name is what the failure
    // message reports if it does not.
    target.recomCasePhoto = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'recomCasePhoto'", ImageView.class);
    target.recomCaseName = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'recomCaseName'", TextView.class);
    target.recomCaseLike = Utils.findRequiredViewAsType(source, R.id.recom_case_like, "field 'recomCaseLike'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCaseRecycleViewAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomCasePhoto = null;
    target.recomCaseName = null;
    target.recomCaseLike = null;
    target.bottomLine = null;
  }
}
