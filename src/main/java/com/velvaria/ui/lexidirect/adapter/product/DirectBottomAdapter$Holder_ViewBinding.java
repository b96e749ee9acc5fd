/*
 * Wires a DirectBottomAdapter.Holder to its item view. The constructor finds the name text and the
 * image by id and stores them in the holder's public fields, and unbind clears both fields.
 * ButterKnife.bind, called in the Holder constructor, creates this object.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectBottomAdapter$Holder_ViewBinding implements Unbinder {
  private DirectBottomAdapter.Holder target;

  @UiThread
  public DirectBottomAdapter$Holder_ViewBinding(DirectBottomAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type, and the quoted field text goes into that message.
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'tvBottomName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectBottomAdapter.Holder target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomName = null;
    target.img = null;
  }
}
