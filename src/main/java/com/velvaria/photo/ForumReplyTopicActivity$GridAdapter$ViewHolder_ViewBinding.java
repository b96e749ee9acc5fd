/*
 * Binds a grid cell's views to a ViewHolder. The constructor looks up the image and toggle button
 * by id in the given root view and stores them on the holder. unbind clears both fields and the
 * target reference.
 */
package com.velvaria.photo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class ForumReplyTopicActivity$GridAdapter$ViewHolder_ViewBinding<T extends ForumReplyTopicActivity.GridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ForumReplyTopicActivity$GridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.item_grida_image, "field 'image'", ImageView.class);
    target.choosetoggle = Utils.findRequiredViewAsType(source, R.id.choosedbt, "field 'choosetoggle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.choosetoggle = null;

    this.target = null;
  }
}
