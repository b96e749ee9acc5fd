/*
 * Binds the select activity's back image, view pager and magic indicator from a root view into the
 * activity's fields, and sends debounced back-image clicks to the activity's onViewClicked. The
 * layout must already be inflated when this is built. unbind clears the fields and the listener,
 * and it may run only once.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

import magicindicator.MagicIndicator;

public class WeddingInvitationSelectAcctvity_ViewBinding implements Unbinder {
  private WeddingInvitationSelectAcctvity target;

  private View imgBackView;

  @UiThread
  public WeddingInvitationSelectAcctvity_ViewBinding(WeddingInvitationSelectAcctvity target) {
    // The one-argument form uses the window's decor view as the root, so the activity must have
    // set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingInvitationSelectAcctvity_ViewBinding(final WeddingInvitationSelectAcctvity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The clicked view is kept in its own field so unbind can detach the listener after the
    // activity's field has been nulled.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingInvitationSelectAcctvity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.viewPager = null;
    target.magicIndicator = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
