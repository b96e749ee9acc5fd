/*
 * Fills the three text fields of a withdrawal-record row holder from its item view and releases
 * them on unbind. The adapter's holder constructor creates this binding through ButterKnife.bind.
 */
package com.velvaria.ui.personalcenter.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class GetWithdrawAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private GetWithdrawAdapter.RecyclerViewHolder target;

  @UiThread
  public GetWithdrawAdapter$RecyclerViewHolder_ViewBinding(GetWithdrawAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view class, so every
    // row layout used with this holder needs all three TextViews.
    target.lexibiCount = Utils.findRequiredViewAsType(source, R.id.lexibi_count, "field 'lexibiCount'", TextView.class);
    target.dateline = Utils.findRequiredViewAsType(source, R.id.dateline, "field 'dateline'", TextView.class);
    target.moneyCount = Utils.findRequiredViewAsType(source, R.id.money_count, "field 'moneyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetWithdrawAdapter.RecyclerViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lexibiCount = null;
    target.dateline = null;
    target.moneyCount = null;
  }
}
