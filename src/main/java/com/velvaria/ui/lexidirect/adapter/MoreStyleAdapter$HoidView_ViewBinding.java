/*
 * Connects a MoreStyleAdapter.HoidView to its image, selection ring, style name and container
 * views, and clears those four fields on unbind. ButterKnife.bind in the HoidView constructor
 * invokes the constructor here. Each lookup throws if the id is missing or the view has another
 * class, naming the field in the message.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MoreStyleAdapter$HoidView_ViewBinding implements Unbinder {
  private MoreStyleAdapter.HoidView holder;

  @UiThread
  public MoreStyleAdapter$HoidView_ViewBinding(MoreStyleAdapter.HoidView holder, View source) {
    this.holder = holder;

    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    holder.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    holder.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    holder.lLayout = Utils.findRequiredViewAsType(source, R.id.lLayout, "field 'lLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreStyleAdapter.HoidView holder = this.holder;
    // A second unbind throws here, because the first one nulled the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.img = null;
    holder.img_select = null;
    holder.styleName = null;
    holder.lLayout = null;
  }
}
