/*
 * Wires the case list holder's four view fields to views under a given root and clears them later.
 * The constructor fills all four fields, and unbind may run only once, throwing on a second call.
 */
package com.velvaria.ui.lexidirect.adapter.directcase;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public  class CaseListAdapter$HoidView_ViewBinding implements Unbinder {
  private CaseListAdapter.HoidView target;

  @UiThread
  public  CaseListAdapter$HoidView_ViewBinding(CaseListAdapter.HoidView target,View source) {
    this.target = target;

    // An id missing from the layout, or one that belongs to a view of another type, makes this
    // lookup throw while the holder is being built.
    target.img = Utils.findRequiredViewAsType( source, R.id.img,"field 'img'", ImageView.class);
    target.img_srcee = Utils.findRequiredViewAsType( source, R.id.img_srcee,"field 'img_srcee'", ImageView.class);
    target.title = Utils.findRequiredViewAsType( source, R.id.title,"field 'title'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType( source, R.id.tvTag,"field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseListAdapter.HoidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.img_srcee = null;
    target.title = null;
    target.tvTag = null;
  }
}
