/*
 * Binds the fields of a DirectCaseDetailsActivity to views found by id under a root view, and
 * unbind sets those fields back to null. The one-argument constructor uses the activity window's
 * decor view as the root. unbind may run only once, because it clears the stored target and throws
 * when called again.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTranHeaderView;
import com.velvaria.widget.ZiyingBottomBarView;
import com.velvaria.widget.zoomimageview.PullToZoomScrollViewEx;

public class DirectCaseDetailsActivity_ViewBinding implements Unbinder {
  private DirectCaseDetailsActivity target;

  @UiThread
  public DirectCaseDetailsActivity_ViewBinding(DirectCaseDetailsActivity target) {
    // Uses the decor view as the root, so the lookups search the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectCaseDetailsActivity_ViewBinding(DirectCaseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing. The typed lookups also throw if
    // the view is not of the given class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTranHeaderView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", ZiyingBottomBarView.class);
    target.navigationbar = Utils.findRequiredViewAsType(source, R.id.navigationbar, "field 'navigationbar'", LinearLayout.class);
    target.fakeStatusbar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusbar'");
    target.bottomChat = Utils.findRequiredView(source, R.id.bottomChat, "field 'bottomChat'");
    target.tvChatTip = Utils.findRequiredViewAsType(source, R.id.tvChatTip, "field 'tvChatTip'", TextView.class);
    target.tvChatTip2 = Utils.findRequiredViewAsType(source, R.id.tvChatTip2, "field 'tvChatTip2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectCaseDetailsActivity target = this.target;
    // Clearing the target on the next line makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titlebar = null;
    target.bottomBar = null;
    target.navigationbar = null;
    target.fakeStatusbar = null;
    target.bottomChat = null;
    target.tvChatTip = null;
    target.tvChatTip2 = null;
  }
}
