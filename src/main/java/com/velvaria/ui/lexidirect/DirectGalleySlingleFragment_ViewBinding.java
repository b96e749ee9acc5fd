/*
 * Holds the ButterKnife binding for the fragment: the constructor finds the color text and the two
 * arrow icons in the given view and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectGalleySlingleFragment_ViewBinding implements Unbinder {
  private DirectGalleySlingleFragment target;

  @UiThread
  public DirectGalleySlingleFragment_ViewBinding(DirectGalleySlingleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.iv_color_icon = Utils.findRequiredViewAsType(source, R.id.iv_color_icon, "field 'iv_color_icon'", ImageView.class);
    target.iv_label_icon = Utils.findRequiredViewAsType(source, R.id.iv_label_icon, "field 'iv_label_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectGalleySlingleFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_color = null;
    target.iv_color_icon = null;
    target.iv_label_icon = null;
  }
}
