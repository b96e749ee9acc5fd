/*
 * Fills the five row view fields of an InvitationRecycleAdapter by looking up the ids txt_name,
 * txt_time, txt_detail, txt_price and viewline inside a given source view, and sets them back to
 * null on unbind.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class InvitationsGiftActivity$InvitationRecycleAdapter_ViewBinding implements Unbinder {
  private InvitationsGiftActivity.InvitationRecycleAdapter target;

  @UiThread
  public InvitationsGiftActivity$InvitationRecycleAdapter_ViewBinding(
      InvitationsGiftActivity.InvitationRecycleAdapter target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing, or the view is not a TextView, the lookup
    // fails and the quoted field name identifies which one.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationsGiftActivity.InvitationRecycleAdapter target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws; each
    // binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtTime = null;
    target.txtDetail = null;
    target.txtPrice = null;
    target.viewline = null;
  }
}
