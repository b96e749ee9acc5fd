/*
 * Connects a WeddingToolsMainRecycleViewAdapater.ViewHolder to its item layout. It looks up the
 * label text view and the tag image view in the source view and stores them on the holder. unbind
 * nulls those fields and the target reference.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WeddingToolsMainRecycleViewAdapater$ViewHolder_ViewBinding implements Unbinder {
  private WeddingToolsMainRecycleViewAdapater.ViewHolder target;

  @UiThread
  public WeddingToolsMainRecycleViewAdapater$ViewHolder_ViewBinding(
      WeddingToolsMainRecycleViewAdapater.ViewHolder target, View source) {
    this.target = target;

    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingToolsMainRecycleViewAdapater.ViewHolder target = this.target;
    // Clearing target right after this check makes any later unbind call throw here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModel = null;
    target.imgTag = null;
  }
}
