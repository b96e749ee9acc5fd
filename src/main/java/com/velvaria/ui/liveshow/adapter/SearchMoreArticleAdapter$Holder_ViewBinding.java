/*
 * Finds and casts the three views of a SearchMoreArticleAdapter.Holder from an inflated row and
 * clears them again on unbind. The constructor fails as soon as an id is missing or has the wrong
 * view type. Unbind may run only once: it drops the stored holder before nulling the fields.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SearchMoreArticleAdapter$Holder_ViewBinding implements Unbinder {
  private SearchMoreArticleAdapter.Holder holder;

  @UiThread
  public SearchMoreArticleAdapter$Holder_ViewBinding(SearchMoreArticleAdapter.Holder target,
      View source) {
    this.holder = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViewNum = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field 'tvViewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreArticleAdapter.Holder holder = this.holder;
    // A second unbind finds the stored holder already null and throws instead of touching the
    // fields again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.img = null;
    holder.tvTitle = null;
    holder.tvViewNum = null;
  }
}
