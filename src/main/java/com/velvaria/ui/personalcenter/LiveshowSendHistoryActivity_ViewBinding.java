/*
 * Connects the views of the send-history activity's layout to the activity's fields through
 * ButterKnife and later clears them. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. Each lookup must succeed. unbind drops
 * every reference so the views can be freed, and it may run only once per binding.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.InvitationTitleView;

import magicindicator.MagicIndicator;

public class LiveshowSendHistoryActivity_ViewBinding implements Unbinder {
  private LiveshowSendHistoryActivity target;

  @UiThread
  public LiveshowSendHistoryActivity_ViewBinding(LiveshowSendHistoryActivity target) {
    // Searching from the decor view only finds the views once the activity's content view has been
    // set, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveshowSendHistoryActivity_ViewBinding(LiveshowSendHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class, so a layout change that drops or retypes one of these views fails here at
    // bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", InvitationTitleView.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveshowSendHistoryActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
