/*
 * Binds and releases the two text views of an InvitationMapSearchResultAdapter.ResultHolder. The
 * constructor finds result_place and result_addr in the row view and stores them on the holder,
 * and unbind clears them again. Each binding can be unbound once; a second call throws.
 */
package com.velvaria.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class InvitationMapSearchResultAdapter$ResultHolder_ViewBinding implements Unbinder {
  private InvitationMapSearchResultAdapter.ResultHolder target;

  @UiThread
  public InvitationMapSearchResultAdapter$ResultHolder_ViewBinding(
      InvitationMapSearchResultAdapter.ResultHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.resultPlaceView = Utils.findRequiredViewAsType(source, R.id.result_place, "field 'resultPlaceView'", TextView.class);
    target.resultAddrView = Utils.findRequiredViewAsType(source, R.id.result_addr, "field 'resultAddrView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationMapSearchResultAdapter.ResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultPlaceView = null;
    target.resultAddrView = null;
  }
}
