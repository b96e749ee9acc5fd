/*
 * ButterKnife binding for CyreRaActivity. The constructor finds the title bar and both text views
 * in the given root, by default the window's decor view, and fills the activity's fields. It also
 * sets click listeners on both text views that forward to target.onClick. unbind undoes all of
 * this and may run only once.
 */
package com.velvaria.ui.personalcenter.ucenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class CyreRaActivity_ViewBinding implements Unbinder {
  private CyreRaActivity target;

  /**
   * Views holding this binding's click listeners, kept so unbind can remove them.
   */
  private View logoutView;

  private View cancelAccountView;

  @UiThread
  public CyreRaActivity_ViewBinding(CyreRaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CyreRaActivity_ViewBinding(final CyreRaActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_cyrera_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_cyrera_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cyrera_cancel_account, "field 'tvCancelAccount' and method 'onClick'");
    target.tvCancelAccount = Utils.castView(view, R.id.tv_cyrera_cancel_account, "field 'tvCancelAccount'", TextView.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CyreRaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvLogout = null;
    target.tvCancelAccount = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
