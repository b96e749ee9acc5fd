/*
 * Binds a TopicViewHolder to seven views of its row by resource id, and in unbind sets the same
 * seven fields back to null. The constructor runs first, on the UI thread, and unbind may be
 * called only once.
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

public class MijRecommendAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private MijRecommendAdapter.TopicViewHolder target;

  @UiThread
  public MijRecommendAdapter$TopicViewHolder_ViewBinding(MijRecommendAdapter.TopicViewHolder target, View source) {
    this.target = target;

    // Every lookup throws an IllegalStateException naming the field if the id is missing from
    // source or the view is not of the stated class.
    target.topicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topicIcon'", ImageView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.topicMember = Utils.findRequiredViewAsType(source, R.id.topic_member, "field 'topicMember'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.toJoin = Utils.findRequiredViewAsType(source, R.id.to_join, "field 'toJoin'", TextView.class);
    // tv_msg_type and push_time are the same ids the Shuo holder binds, so both row layouts must
    // contain them.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.TopicViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicIcon = null;
    target.topicTitle = null;
    target.topicMember = null;
    target.status = null;
    target.toJoin = null;
    target.tvMsgType = null;
    target.pushTime = null;
  }
}
