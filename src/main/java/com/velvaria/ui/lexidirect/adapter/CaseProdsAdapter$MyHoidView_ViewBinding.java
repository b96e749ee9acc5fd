/*
 * Looks up the case media holder's picture and play-icon views by id and clears them on unbind.
 * Both lookups are required, so a missing or mistyped view throws. unbind can run only once.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class CaseProdsAdapter$MyHoidView_ViewBinding implements Unbinder {
  private CaseProdsAdapter.MyHoidView target;

  @UiThread
  public CaseProdsAdapter$MyHoidView_ViewBinding(CaseProdsAdapter.MyHoidView target,
      View source) {
    this.target = target;

    // The play icon is bound to img_bofang and stored in imgBofang.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgBofang = Utils.findRequiredViewAsType(source, R.id.img_bofang, "field 'imgBofang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseProdsAdapter.MyHoidView target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgBofang = null;
  }
}
