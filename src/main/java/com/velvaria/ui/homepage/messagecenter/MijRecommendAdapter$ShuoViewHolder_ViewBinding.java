/*
 * Connects a ShuoViewHolder to the views of its row and later releases them. The constructor looks
 * up twenty-four views in the row view by resource id and stores each one in the matching field of
 * the holder. unbind sets those same fields back to null. The constructor runs first, on the UI
 * thread, and unbind may run only once.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;

public class MijRecommendAdapter$ShuoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind uses null here to detect that it has already been called.
   */
  private MijRecommendAdapter.ShuoViewHolder target;

  @UiThread
  public MijRecommendAdapter$ShuoViewHolder_ViewBinding(MijRecommendAdapter.ShuoViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the match to the given class. If the id is
    // absent or the view has another type, ButterKnife throws an IllegalStateException whose
    // message includes the quoted field name, so a row layout missing any of these ids cannot be
    // bound at all.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.iv_id_tag, "field 'ivIDTag'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llMainTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserTypeName = Utils.findRequiredViewAsType(source, R.id.tv_user_type_name, "field 'tvUserTypeName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    // The content field is typed as ExpandTextView, so the view under tv_content must be that
    // widget, not a plain TextView, or the lookup throws.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.flCenterPic = Utils.findRequiredViewAsType(source, R.id.fl_center_pic, "field 'flCenterPic'", FrameLayout.class);
    target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    target.newCommentPic = Utils.findRequiredViewAsType(source, R.id.new_comment_pic, "field 'newCommentPic'", ImageView.class);
    target.isLongPic = Utils.findRequiredViewAsType(source, R.id.is_long_pic, "field 'isLongPic'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
    // The comment grid is likewise looked up as MyGridView, so the layout must use that class for
    // mgv_comment.
    target.mgvComment = Utils.findRequiredViewAsType(source, R.id.mgv_comment, "field 'mgvComment'", MyGridView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    target.tagOne = Utils.findRequiredViewAsType(source, R.id.tag_one, "field 'tagOne'", TextView.class);
    target.tagTwo = Utils.findRequiredViewAsType(source, R.id.tag_two, "field 'tagTwo'", TextView.class);
    target.tagThree = Utils.findRequiredViewAsType(source, R.id.tag_three, "field 'tagThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.ShuoViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing an already cleared
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a newly bound view needs a line in
    // both places.
    target.tvMsgType = null;
    target.pushTime = null;
    target.ivIcon = null;
    target.ivIDTag = null;
    target.llTitle = null;
    target.llMainTitle = null;
    target.tvTitle = null;
    target.tvUserTypeName = null;
    target.tvClass = null;
    target.vip = null;
    target.ivTag = null;
    target.tvLiveTitle = null;
    target.tvContent = null;
    target.flCenterPic = null;
    target.ivCommentPic = null;
    target.newCommentPic = null;
    target.isLongPic = null;
    target.videoIcon = null;
    target.mgvComment = null;
    target.tvTime = null;
    target.tagLayout = null;
    target.tagOne = null;
    target.tagTwo = null;
    target.tagThree = null;
  }
}
