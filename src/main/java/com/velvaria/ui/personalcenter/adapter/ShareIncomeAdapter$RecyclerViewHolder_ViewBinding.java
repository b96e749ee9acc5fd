/*
 * Fills the avatar, name, time, divider and income fields of an income-row holder from its item
 * view and clears them on unbind. Each lookup must find its view, and only one unbind is allowed.
 */
package com.velvaria.ui.personalcenter.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ShareIncomeAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  private ShareIncomeAdapter.RecyclerViewHolder target;

  @UiThread
  public ShareIncomeAdapter$RecyclerViewHolder_ViewBinding(ShareIncomeAdapter.RecyclerViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class throws at bind time, so the row layout must provide
    // every one of these views.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The divider is kept as a plain View, so the plain lookup is used with no type check.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareIncomeAdapter.RecyclerViewHolder target = this.target;
    // Setting target to null first makes any further unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.name = null;
    target.time = null;
    target.bottomLine = null;
    target.income = null;
  }
}
