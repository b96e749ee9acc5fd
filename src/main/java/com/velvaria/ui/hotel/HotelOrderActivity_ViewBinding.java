/*
 * Stores the list, the back image and the title bar of HotelOrderActivity from a source view tree
 * into the activity's fields, and nulls them again in unbind. When only the activity is given, the
 * window's decor view is searched. unbind may run once, since a second call throws.
 */
package com.velvaria.ui.hotel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class HotelOrderActivity_ViewBinding implements Unbinder {
  private HotelOrderActivity target;

  @UiThread
  public HotelOrderActivity_ViewBinding(HotelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderActivity_ViewBinding(HotelOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the field in
    // the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recyclerView'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_touback, "field 'imgBack'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", InvitationTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBack = null;
    target.titleBar = null;
  }
}
