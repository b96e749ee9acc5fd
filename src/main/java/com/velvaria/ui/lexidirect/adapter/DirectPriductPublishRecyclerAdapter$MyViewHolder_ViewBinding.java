/*
 * Finds the row's single text view by id and keeps it in the holder's tv field. unbind nulls it
 * and throws if the binding was already cleared.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectPriductPublishRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DirectPriductPublishRecyclerAdapter.MyViewHolder target;

  @UiThread
  public DirectPriductPublishRecyclerAdapter$MyViewHolder_ViewBinding(
      DirectPriductPublishRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tv when the id is missing or the view is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectPriductPublishRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
