/*
 * Connects the five view fields of a tag item holder to views under a root view and clears them
 * again. Each field is resolved by id in the constructor, which fails on a missing or mistyped
 * view. unbind drops the holder reference before nulling the fields.
 */
package com.velvaria.ui.lexidirect.adapter.gallery;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectGalleryTagsRecycleAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private DirectGalleryTagsRecycleAdapter.Holder target;

  @UiThread
  public DirectGalleryTagsRecycleAdapter$Holder_ViewBinding(DirectGalleryTagsRecycleAdapter.Holder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tvTxt'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectGalleryTagsRecycleAdapter.Holder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.cardview = null;
    target.tvTxt = null;
    target.layout = null;
    target.tvTitle = null;
  }
}
