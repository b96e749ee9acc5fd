/*
 * Attaches the icon, description text and divider of one search-recommendation row to the holder's
 * public fields, looking each up by id inside the row view, and clears those fields again on
 * unbind.
 */
package com.velvaria.ui.search.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SearchRecommendAdapter$VHolder_ViewBinding implements Unbinder {
  private SearchRecommendAdapter.VHolder target;

  @UiThread
  public SearchRecommendAdapter$VHolder_ViewBinding(SearchRecommendAdapter.VHolder target,
      View source) {
    this.target = target;

    target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecommendAdapter.VHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.txtDes = null;
    target.line = null;
  }
}
