/*
 * Connects a WebView53kfActivity to its title bar, web view frame and progress bar by id, and
 * clears those fields again on unbind.
 */
package com.velvaria.ui.webview.chat53kf;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WebView53kfActivity_ViewBinding implements Unbinder {
  private WebView53kfActivity target;

  @UiThread
  public WebView53kfActivity_ViewBinding(WebView53kfActivity target) {
    // With no source view given, the lookups search the whole window through its decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView53kfActivity_ViewBinding(WebView53kfActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebview'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView53kfActivity target = this.target;
    // A binding can be unbound only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.flWebview = null;
    target.progressBar = null;
  }
}
