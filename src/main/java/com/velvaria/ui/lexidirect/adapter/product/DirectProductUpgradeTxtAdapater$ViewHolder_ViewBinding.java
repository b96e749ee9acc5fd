/*
 * Puts the single text view of DirectProductUpgradeTxtAdapater's holder in place by id and clears
 * it in unbind. A second unbind call throws.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductUpgradeTxtAdapater$ViewHolder_ViewBinding implements Unbinder {
  private DirectProductUpgradeTxtAdapater.ViewHolder target;

  @UiThread
  public DirectProductUpgradeTxtAdapater$ViewHolder_ViewBinding(
      DirectProductUpgradeTxtAdapater.ViewHolder target, View source) {
    this.target = target;

    // Construction fails if the row has no view with this id or the view is not a TextView.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductUpgradeTxtAdapater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
