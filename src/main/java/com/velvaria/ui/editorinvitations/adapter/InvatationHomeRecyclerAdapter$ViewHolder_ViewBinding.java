/*
 * Connects an InvatationHomeRecyclerAdapter.ViewHolder to its views: the constructor finds the
 * frame layout and the delete text view by id and stores them in the holder.
 */
package com.velvaria.ui.editorinvitations.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class InvatationHomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvatationHomeRecyclerAdapter.ViewHolder target;

  @UiThread
  public InvatationHomeRecyclerAdapter$ViewHolder_ViewBinding(InvatationHomeRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.flayout = Utils.findRequiredViewAsType(source, R.id.f_layout, "field 'flayout'", FrameLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvatationHomeRecyclerAdapter.ViewHolder target = this.target;
    // unbind clears both fields and target, so it works once and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flayout = null;
    target.imgDelete = null;
  }
}
