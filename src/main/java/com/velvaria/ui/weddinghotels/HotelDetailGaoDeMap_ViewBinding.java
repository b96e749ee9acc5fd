/*
 * Looks up the map screen's title bar and FrameLayout container in the source view and assigns
 * them to the activity's fields; no click listeners are attached. unbind clears both fields and
 * throws if called a second time.
 */
package com.velvaria.ui.weddinghotels;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class HotelDetailGaoDeMap_ViewBinding implements Unbinder {
  private HotelDetailGaoDeMap target;

  @UiThread
  public HotelDetailGaoDeMap_ViewBinding(HotelDetailGaoDeMap target) {
    // The decor view is searched, so both ids must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailGaoDeMap_ViewBinding(HotelDetailGaoDeMap target, View source) {
    this.target = target;

    // Throws if either view is missing or is of the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.commontitle, "field 'titlebar'", CommonTitleView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailGaoDeMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.titlebar = null;
    target.parentView = null;
  }
}
