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

/**
 * Fills the three Holder fields. The image is looked up by an id that must match the one in
 * the Holder's annotation and the layout's image view.
 */
public class OXListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private OXListRecycleAdapter.Holder holder;

  @UiThread
  public OXListRecycleAdapter$Holder_ViewBinding(OXListRecycleAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.img = Utils.findRequiredViewAsType(source, R.id.iv_ox_img, "field 'img'", ImageView.class);
    holder.txtDecs = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'txtDecs'", TextView.class);
    holder.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed. It clears the stored holder first, so a second call throws.
    OXListRecycleAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.img = null;
    holder.txtDecs = null;
    holder.llayout = null;
  }
}
