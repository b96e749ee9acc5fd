/*
 * Looks up the activity's bound view fields by id under a root view, assigns them, and sets them
 * back to null on unbind, so the fields are usable after construction and null after unbind().
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class DirectProductListActivity_ViewBinding implements Unbinder {
  private DirectProductListActivity target;

  @UiThread
  public DirectProductListActivity_ViewBinding(DirectProductListActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectProductListActivity_ViewBinding(DirectProductListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'recyclerView'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_touback, "field 'imgBack'", TextView.class);
    // bottomExpand and bottomClose are plain Views, so no type check is made.
    target.bottomExpand = Utils.findRequiredView(source, R.id.bottomExpand, "field 'bottomExpand'");
    target.tvChatTitle = Utils.findRequiredViewAsType(source, R.id.tvChatTitle, "field 'tvChatTitle'", TextView.class);
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tvChatTip, "field 'tvChatTip'", TextView.class);
    target.imgChatDelete = Utils.findRequiredViewAsType(source, R.id.imgChatDelete, "field 'imgChatDelete'", TextView.class);
    target.bottomClose = Utils.findRequiredView(source, R.id.bottomClose, "field 'bottomClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.imgBack = null;
    target.bottomExpand = null;
    target.tvChatTitle = null;
    target.tvChatTip = null;
    target.imgChatDelete = null;
    target.bottomClose = null;
  }
}
