/*
 * Binds the eleven views of one feed-post search row into a LivingHolder and releases them on
 * unbind. Several ids (iv_icon, tv_title, tv_date, tv_class, ivIDTag, vip) are the same ones the
 * user row binds, so one id maps to a different holder field in each binding. unbind nulls the
 * stored holder before the fields and throws if it is called twice.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomePageNewSearchActivity$ShowSearchAdapter$LivingHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; cleared to null by unbind.
   */
  private HomePageNewSearchActivity.ShowSearchAdapter.LivingHolder target;

  @UiThread
  public HomePageNewSearchActivity$ShowSearchAdapter$LivingHolder_ViewBinding(
      HomePageNewSearchActivity.ShowSearchAdapter.LivingHolder target, View source) {
    this.target = target;

    target.livingImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'livingImg'", ImageView.class);
    target.livingName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'livingName'", TextView.class);
    target.livingTrends = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'livingTrends'", TextView.class);
    target.livingshowContent = Utils.findRequiredViewAsType(source, R.id.livingshow_content, "field 'livingshowContent'", TextView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'zanNum'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'commentNum'", TextView.class);
    target.tvDashang = Utils.findRequiredViewAsType(source, R.id.tv_dasahng, "field 'tvDashang'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'ivClass'", TextView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.ivIDTag, "field 'ivIDTag'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // bottomLine is looked up without a type, so any view under view2 satisfies it; the adapter
    // only changes its background and visibility.
    target.bottomLine = Utils.findRequiredView(source, R.id.view2, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewSearchActivity.ShowSearchAdapter.LivingHolder target = this.target;
    // A repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingImg = null;
    target.livingName = null;
    target.livingTrends = null;
    target.livingshowContent = null;
    target.zanNum = null;
    target.commentNum = null;
    target.tvDashang = null;
    target.ivClass = null;
    target.ivIDTag = null;
    target.vip = null;
    target.bottomLine = null;
  }
}
