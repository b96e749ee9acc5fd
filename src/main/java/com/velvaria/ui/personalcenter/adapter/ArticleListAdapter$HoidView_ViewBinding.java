/*
 * Assigns the four HoidView fields from views found under the item root, and unbind sets them back
 * to null. Only a constructor that takes an explicit root view exists, so the caller supplies the
 * inflated item view.
 */
package com.velvaria.ui.personalcenter.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the HoidView fields. title resolves through butterknife.R, and the other ids come from
 * com.velvaria.R.
 */
public class ArticleListAdapter$HoidView_ViewBinding implements Unbinder {
  private ArticleListAdapter.HoidView target;

  /**
   * Each lookup throws if the id is missing from the item layout or the view has another type.
   */
  @UiThread
  public ArticleListAdapter$HoidView_ViewBinding(ArticleListAdapter.HoidView target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, com.velvaria.R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, com.velvaria.R.id.views, "field 'views'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, com.velvaria.R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.HoidView target = this.target;
    // unbind works once; a repeated call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the item's views.
    target.img = null;
    target.title = null;
    target.views = null;
    target.tag = null;
  }
}
