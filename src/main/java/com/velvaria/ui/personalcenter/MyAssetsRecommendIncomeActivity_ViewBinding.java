/*
 * Binds the activity's title bar, list and top banner fields to views found by id, and nulls them
 * in unbind. The one-argument constructor searches the whole window's decor view, so the layout
 * must already be set. A missing id or a view of the wrong type makes the constructor throw.
 * unbind clears target first, so a second call throws instead of running twice.
 */
package com.velvaria.ui.personalcenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.MyListView;

public class MyAssetsRecommendIncomeActivity_ViewBinding implements Unbinder {
  private MyAssetsRecommendIncomeActivity target;

  @UiThread
  public MyAssetsRecommendIncomeActivity_ViewBinding(MyAssetsRecommendIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetsRecommendIncomeActivity_ViewBinding(MyAssetsRecommendIncomeActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // The view with this id must be a MyListView or a subclass of it; a plain ListView would fail
    // the type check.
    target.recommendListview = Utils.findRequiredViewAsType(source, R.id.recommend_listview, "field 'recommendListview'", MyListView.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsRecommendIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recommendListview = null;
    // Only fields are nulled here, because this binding sets no listeners.
    target.topBanner = null;
  }
}
