/*
 * Wires the story list holder's seven view fields to views found under a given root view, and
 * later clears them. The constructor fills every field in one pass. unbind may run only once
 * afterwards, because it drops its own holder reference first and throws on a second call.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public  class StoryListRecycleAdapter$Holder_ViewBinding implements Unbinder {
  private StoryListRecycleAdapter.Holder target;

  @UiThread
  public  StoryListRecycleAdapter$Holder_ViewBinding(StoryListRecycleAdapter.Holder target,View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, so the
    // item layout must contain all seven ids.
    target.img = Utils.findRequiredViewAsType( source, R.id.iv_story_img,"field 'img'", ImageView.class);
    target.txtDesc = Utils.findRequiredViewAsType( source, R.id.txtDesc,"field 'txtDesc'", TextView.class);
    target.imgIocn = Utils.findRequiredViewAsType( source, R.id.imgIocn,"field 'imgIocn'", ImageView.class);
    target.ivName = Utils.findRequiredViewAsType( source, R.id.ivName,"field 'ivName'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType( source, R.id.ivTime,"field 'ivTime'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType( source, R.id.llayout,"field 'llayout'", LinearLayout.class);
    target.rlUser = Utils.findRequiredViewAsType( source, R.id.rlUser,"field 'rlUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryListRecycleAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails the null check above
    // instead of running again.
    this.target = null;

    target.img = null;
    target.txtDesc = null;
    target.imgIocn = null;
    target.ivName = null;
    target.ivTime = null;
    target.llayout = null;
    target.rlUser = null;
  }
}
