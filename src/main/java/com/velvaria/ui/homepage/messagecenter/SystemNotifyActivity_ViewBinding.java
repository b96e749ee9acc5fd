/*
 * Binds the activity's title bar, list, pull-to-refresh frame and empty-state views by id, and
 * clears them in unbind, which may run only once.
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
import com.velvaria.utils.LexiPtrClassicFrameLayout;
import com.velvaria.widget.CommonTitleView;

public class SystemNotifyActivity_ViewBinding implements Unbinder {
  private SystemNotifyActivity target;

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
    // With no source given, the window's decor view is searched, so the ids may sit anywhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_system_listview, "field 'recyclerView'", RecyclerView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    // The empty-state container is taken as a plain View with no type check. The other four
    // lookups throw if their view is of another class.
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.emptyName, "field 'emptyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.pflRoot = null;
    target.layout = null;
    target.emptyName = null;
  }
}
