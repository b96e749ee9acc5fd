/*
 * Fills the image field of a BodyView holder from the item layout passed in as source, failing
 * fast if that ImageView is missing or has another type. unbind clears the field again and throws
 * if run a second time; ButterKnife.bind in BodyView's constructor creates this binding.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class TemplateSelectNewFragment$SelectAdapter$BodyView_ViewBinding implements Unbinder {
  private TemplateSelectNewFragment.SelectAdapter.BodyView target;

  @UiThread
  public TemplateSelectNewFragment$SelectAdapter$BodyView_ViewBinding(
      TemplateSelectNewFragment.SelectAdapter.BodyView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.invitation_temp_image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSelectNewFragment.SelectAdapter.BodyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
