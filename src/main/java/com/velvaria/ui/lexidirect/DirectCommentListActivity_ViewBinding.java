/*
 * Binds the activity's title bar view to its titlebar field through ButterKnife and clears the
 * field again on unbind.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class DirectCommentListActivity_ViewBinding implements Unbinder {
  private DirectCommentListActivity target;

  @UiThread
  public DirectCommentListActivity_ViewBinding(DirectCommentListActivity target) {
    // Uses the window's decor view as the root in which the title bar is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectCommentListActivity_ViewBinding(DirectCommentListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectCommentListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
