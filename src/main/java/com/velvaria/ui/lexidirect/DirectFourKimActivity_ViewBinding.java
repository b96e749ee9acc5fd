/*
 * Binds four views of DirectFourKimActivity (title bar, tab container, tab header and view pager)
 * to its fields by id through ButterKnife, and clears them all on unbind. The single-argument
 * constructor looks the views up in the window's decor view; unbind throws if it has already been
 * called.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

public class DirectFourKimActivity_ViewBinding implements Unbinder {
  private DirectFourKimActivity target;

  @UiThread
  public DirectFourKimActivity_ViewBinding(DirectFourKimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectFourKimActivity_ViewBinding(DirectFourKimActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type, and the field description
    // names the field in the error when it does not.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectFourKimActivity target = this.target;
    // A second unbind throws, because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
  }
}
