/*
 * Butter Knife binding for MessageCenterZanListActivity. The constructor looks up five views under
 * the source view and stores them in the activity's fields, and unbind clears those fields once.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageCenterZanListActivity_ViewBinding implements Unbinder {
  private MessageCenterZanListActivity target;

  @UiThread
  public MessageCenterZanListActivity_ViewBinding(
      MessageCenterZanListActivity target) {
    // Without a source view, the activity's decor view is searched, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterZanListActivity_ViewBinding(
      MessageCenterZanListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source, or, for the typed lookups,
    // if the view has another class; the message names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", InvitationTitleView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", PtrFrameLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.empty_name, "field 'emptyName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterZanListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pflRoot = null;
    target.emptyView = null;
    target.emptyName = null;
    target.recyclerView = null;
  }
}
