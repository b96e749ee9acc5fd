/*
 * Binds an InvitationVHolder's name, time, detail and price TextViews and its viewline divider
 * from the inflated row view, and releases those references when unbind is called.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class InvitationsGiftActivity$InvitationVHolder_ViewBinding implements Unbinder {
  private InvitationsGiftActivity.InvitationVHolder target;

  @UiThread
  public InvitationsGiftActivity$InvitationVHolder_ViewBinding(
      InvitationsGiftActivity.InvitationVHolder target, View source) {
    this.target = target;

    // The ids must exist in item_invitation_gift, the layout the holder is built from; otherwise
    // the lookup fails and names the quoted field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationsGiftActivity.InvitationVHolder target = this.target;
    // The null check on target makes a repeated unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtTime = null;
    target.txtDetail = null;
    target.txtPrice = null;
    target.viewline = null;
  }
}
