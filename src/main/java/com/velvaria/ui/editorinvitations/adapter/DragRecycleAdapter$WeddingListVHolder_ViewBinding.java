/*
 * Connects a DragRecycleAdapter.WeddingListVHolder to its views. The constructor finds the frame
 * layout and the two text views in the source view by id and stores them in the holder's fields.
 * unbind sets those fields and target back to null.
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

public class DragRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private DragRecycleAdapter.WeddingListVHolder target;

  @UiThread
  public DragRecycleAdapter$WeddingListVHolder_ViewBinding(DragRecycleAdapter.WeddingListVHolder target,
      View source) {
    this.target = target;

    target.flayout = Utils.findRequiredViewAsType(source, R.id.f_layout, "field 'flayout'", FrameLayout.class);
    target.instItemDelete = Utils.findRequiredViewAsType(source, R.id.inst_item_delete, "field 'instItemDelete'", TextView.class);
    target.instItemCover = Utils.findRequiredViewAsType(source, R.id.inst_item_cover, "field 'instItemCover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragRecycleAdapter.WeddingListVHolder target = this.target;
    // target is null after the first unbind, so calling unbind a second time throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flayout = null;
    target.instItemDelete = null;
    target.instItemCover = null;
  }
}
