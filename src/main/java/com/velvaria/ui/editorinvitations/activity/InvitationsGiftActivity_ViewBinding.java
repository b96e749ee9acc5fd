/*
 * Connects an InvitationsGiftActivity to its layout. It finds the six annotated views inside a
 * root view and assigns them to the activity's fields, then attaches debouncing click listeners on
 * header_back and header_right_txt that both call onViewClicked. The two header views are kept
 * here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvitationsGiftActivity_ViewBinding implements Unbinder {
  private InvitationsGiftActivity target;

  private View viewHeaderBack;

  private View viewHeaderRightTxt;

  @UiThread
  public InvitationsGiftActivity_ViewBinding(InvitationsGiftActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationsGiftActivity_ViewBinding(final InvitationsGiftActivity target, View source) {
    this.target = target;

    View view;
    target.txtGiftCount = Utils.findRequiredViewAsType(source, R.id.txt_gift_count, "field 'txtGiftCount'", TextView.class);
    target.txtGiftNotice = Utils.findRequiredViewAsType(source, R.id.txt_gift_notice, "field 'txtGiftNotice'", TextView.class);
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'vScroll'", RecyclerView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pflRoot, "field 'pflRoot'", PtrClassicFrameLayout.class);
    target.emptryLayout = Utils.findRequiredView(source, R.id.emptry_img_layout, "field 'emptryLayout'");
    target.footer_loading = Utils.findRequiredView(source, R.id.footer_loading, "field 'footer_loading'");
    // The quoted method name is what a failed lookup reports if header_back is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    viewHeaderBack = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_txt, "method 'onViewClicked'");
    viewHeaderRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationsGiftActivity target = this.target;
    // A repeated unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGiftCount = null;
    target.txtGiftNotice = null;
    target.vScroll = null;
    target.pflRoot = null;
    target.emptryLayout = null;
    target.footer_loading = null;

    // Listeners are removed before the stored views are dropped, so the detached views no longer
    // hold a callback into the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRightTxt.setOnClickListener(null);
    viewHeaderRightTxt = null;
  }
}
