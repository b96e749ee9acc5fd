/*
 * Butter Knife view binding for the template grid's ViewHolder. The constructor looks up two
 * required ImageViews in the item view and stores them in the holder's fields, and unbind() clears
 * them again.
 */
package com.velvaria.ui.editorinvitations.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class InvitationTempSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationTempSelectAdapter.ViewHolder target;

  @UiThread
  public InvitationTempSelectAdapter$ViewHolder_ViewBinding(InvitationTempSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgTemp = Utils.findRequiredViewAsType(source, R.id.img_temp, "field 'imgTemp'", ImageView.class);
    target.invitationTempImageLock = Utils.findRequiredViewAsType(source, R.id.invitation_temp_image_lock, "field 'invitationTempImageLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationTempSelectAdapter.ViewHolder target = this.target;
    // unbind() may run only once: target is nulled first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTemp = null;
    target.invitationTempImageLock = null;
  }
}
