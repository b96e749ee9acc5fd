/*
 * Assigns the case item holder's image, name text and layout container by id from the item view,
 * and clears them on unbind. Every lookup is required, so a missing or mistyped view throws.
 * unbind can run only once.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class CaseListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private CaseListRecycleAdapter.Holder target;

  @UiThread
  public CaseListRecycleAdapter$Holder_ViewBinding(CaseListRecycleAdapter.Holder target,
      View source) {
    this.target = target;

    // All three ids are looked up under the item's root view that the holder was created with.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseListRecycleAdapter.Holder target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtName = null;
    target.llayout = null;
  }
}
