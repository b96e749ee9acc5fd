/*
 * Fills the four view fields of DirectGalleyMapFragment by id when constructed and sets them back
 * to null in unbind.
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

public class DirectGalleyMapFragment_ViewBinding implements Unbinder {
  private DirectGalleyMapFragment target;

  @UiThread
  public DirectGalleyMapFragment_ViewBinding(DirectGalleyMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another type.
    target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
    target.iv_style_icon = Utils.findRequiredViewAsType(source, R.id.iv_style_icon, "field 'iv_style_icon'", ImageView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.iv_color_icon = Utils.findRequiredViewAsType(source, R.id.iv_color_icon, "field 'iv_color_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectGalleyMapFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_style = null;
    target.iv_style_icon = null;
    target.tv_color = null;
    target.iv_color_icon = null;
  }
}
