/*
 * Butter Knife binding for InterlocutionActivity: the constructor looks up five views by id under
 * a root view and stores them in the activity's public fields. The required-view lookups throw if
 * a view is missing or is of the wrong type. unbind clears those fields, and it works only once: a
 * second call throws IllegalStateException.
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
import com.velvaria.widget.InvitationTitleView;

public class InterlocutionActivity_ViewBinding implements Unbinder {
  private InterlocutionActivity target;

  @UiThread
  public InterlocutionActivity_ViewBinding(InterlocutionActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterlocutionActivity_ViewBinding(InterlocutionActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", InvitationTitleView.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'pflRoot'", LexiPtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_interlocution_listview, "field 'recyclerView'", RecyclerView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.emptyName = Utils.findRequiredViewAsType(source, R.id.empty_name, "field 'emptyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.title = null;
    target.pflRoot = null;
    target.recyclerView = null;
    target.layout = null;
    target.emptyName = null;
  }
}
