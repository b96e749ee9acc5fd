/*
 * Binds the views of LiveShowCollectionActivity. The constructor looks up four views by id in a
 * source view, by default the window's decor view, and stores them in the activity's fields;
 * unbind sets those fields back to null. Binding must come before any use of the fields, and
 * unbind may run only once.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowCollectionActivity_ViewBinding implements Unbinder {
  private LiveShowCollectionActivity target;

  @UiThread
  public LiveShowCollectionActivity_ViewBinding(LiveShowCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowCollectionActivity_ViewBinding(LiveShowCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowCollectionActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
  }
}
