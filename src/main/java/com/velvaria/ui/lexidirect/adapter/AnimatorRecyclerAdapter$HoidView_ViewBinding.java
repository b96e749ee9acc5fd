/*
 * Fills the item holder's three view fields by id from the inflated item view and clears them on
 * unbind. Each lookup is required, so a missing view or one of the wrong type throws at bind time.
 * unbind works only once, because it clears its target reference first.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class AnimatorRecyclerAdapter$HoidView_ViewBinding implements Unbinder {
  private AnimatorRecyclerAdapter.HoidView target;

  @UiThread
  public AnimatorRecyclerAdapter$HoidView_ViewBinding(AnimatorRecyclerAdapter.HoidView target,
      View source) {
    this.target = target;

    // The title field is bound to tv_Antitle, an id whose name differs from the field's.
    target.rl_browse = Utils.findRequiredViewAsType(source, R.id.rl_browse, "field 'rl_browse'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_Antitle, "field 'title'", TextView.class);
    target.img_people = Utils.findRequiredViewAsType(source, R.id.img_people, "field 'img_people'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimatorRecyclerAdapter.HoidView target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_browse = null;
    target.title = null;
    target.img_people = null;
  }
}
