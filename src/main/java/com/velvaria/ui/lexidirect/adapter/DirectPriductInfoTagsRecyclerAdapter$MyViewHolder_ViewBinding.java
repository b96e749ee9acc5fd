/*
 * Finds the tag row's single text view by id and keeps it in the holder's tvTag field until unbind
 * clears it. unbind may run only once.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectPriductInfoTagsRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DirectPriductInfoTagsRecyclerAdapter.MyViewHolder target;

  @UiThread
  public DirectPriductInfoTagsRecyclerAdapter$MyViewHolder_ViewBinding(
      DirectPriductInfoTagsRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvTag if the id is missing or the view is not a TextView.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPriductInfoTagsRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
