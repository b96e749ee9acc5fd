/*
 * Attaches the five views of an activity row to MijRecommendAdapter.ActivityViewHolder and later
 * detaches them. The constructor runs once against the row's inflated view, before the adapter
 * reads any holder field. unbind nulls those fields again and may be called only once per binding.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that is currently bound. It is null after unbind, which is how a repeat call is
   * detected.
   */
  private MijRecommendAdapter.ActivityViewHolder target;

  @UiThread
  public MijRecommendAdapter$ActivityViewHolder_ViewBinding(MijRecommendAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the hierarchy under source and throws if the id is absent or the view
    // is not of the given class. The quoted field name only labels that error.
    target.imgActivity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'imgActivity'", ImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.ActivityViewHolder target = this.target;
    // The reference is cleared before the fields, so a second unbind fails here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActivity = null;
    target.tvActivityTitle = null;
    target.tvActivityTime = null;
    target.tvMsgType = null;
    target.pushTime = null;
  }
}
