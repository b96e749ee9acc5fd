/*
 * Binds the three views of one article search row into an ArticleHolder and releases them again.
 * The constructor looks up img, tv_title and tv_view_num under the source view and stores each in
 * the matching holder field. unbind drops the holder first and then nulls those fields, so a
 * second unbind call throws.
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

public class HomePageNewSearchActivity$ArticleSearchAdapter$ArticleHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind call is detected.
   */
  private HomePageNewSearchActivity.ArticleSearchAdapter.ArticleHolder target;

  @UiThread
  public HomePageNewSearchActivity$ArticleSearchAdapter$ArticleHolder_ViewBinding(HomePageNewSearchActivity.ArticleSearchAdapter.ArticleHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewSearchActivity.ArticleSearchAdapter.ArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvTitle = null;
    target.tvViewNum = null;
  }
}
