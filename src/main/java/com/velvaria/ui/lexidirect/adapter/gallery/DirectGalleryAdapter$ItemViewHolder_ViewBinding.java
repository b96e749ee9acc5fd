/*
 * Connects the seven view fields of a gallery item holder to views found under a root view, and
 * clears them again. The constructor resolves every field by id before the holder is used. unbind
 * drops the holder reference first and then nulls each field, so the holder stops referencing the
 * views.
 */
package com.velvaria.ui.lexidirect.adapter.gallery;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DirectGalleryAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private DirectGalleryAdapter.ItemViewHolder target;

  @UiThread
  public DirectGalleryAdapter$ItemViewHolder_ViewBinding(DirectGalleryAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id has no view or the view is not of the named class, and the
    // quoted field name goes into that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.cardview = Utils.findRequiredViewAsType(source, com.velvaria.R.id.cardview, "field 'cardview'", CardView.class);
    target.imgRecommend = Utils.findRequiredViewAsType(source, com.velvaria.R.id.imgRecommend, "field 'imgRecommend'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, com.velvaria.R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, com.velvaria.R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectGalleryAdapter.ItemViewHolder target = this.target;
    // Because the first call cleared target, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.llLayout = null;
    target.cardview = null;
    target.imgRecommend = null;
    target.imgCollect = null;
    target.tag = null;
  }
}
