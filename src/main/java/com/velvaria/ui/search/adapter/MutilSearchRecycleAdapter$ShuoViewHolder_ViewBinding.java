/*
 * Binds the twenty-four views of a ShuoViewHolder row, including the custom ExpandTextView and
 * MyGridView widgets, and nulls them all on unbind. All lookups run against the single row view
 * passed in, so ids shared with other row types, such as tv_title, do not clash. A missing id or
 * mismatched class aborts construction with IllegalStateException naming the field. The holder
 * reference serves as the flag that lets unbind run only once.
 */
package com.velvaria.ui.search.adapter;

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

public class MutilSearchRecycleAdapter$ShuoViewHolder_ViewBinding implements Unbinder {
    private MutilSearchRecycleAdapter.ShuoViewHolder holder;

    @UiThread
    public MutilSearchRecycleAdapter$ShuoViewHolder_ViewBinding(MutilSearchRecycleAdapter.ShuoViewHolder holder, View view) {
        this.holder = holder;
        // timeTag is fetched without a type check, so it stays a plain View and any widget class
        // at timeTag is accepted.
        holder.timeTag = Utils.findRequiredView(view, R.id.timeTag, "field 'timeTag'");
        holder.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        holder.ivIDTag = Utils.findRequiredViewAsType(view, R.id.iv_id_tag, "field 'ivIDTag'", ImageView.class);
        holder.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        holder.llMainTitle = Utils.findRequiredViewAsType(view, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
        // tv_title is also used by the article row binding. Because each lookup searches only
        // within its own row view, the shared id name is harmless.
        holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvUserTypeName = Utils.findRequiredViewAsType(view, R.id.tv_user_type_name, "field 'tvUserTypeName'", TextView.class);
        holder.tvClass = Utils.findRequiredViewAsType(view, R.id.tv_class, "field 'tvClass'", TextView.class);
        holder.vip = Utils.findRequiredViewAsType(view, R.id.vip, "field 'vip'", ImageView.class);
        holder.ivTag = Utils.findRequiredViewAsType(view, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        holder.tvLiveTitle = Utils.findRequiredViewAsType(view, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
        // The layout must declare an ExpandTextView, or a subclass, at tv_content. A plain
        // TextView there fails the class check and the constructor throws.
        holder.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
        holder.flCenterPic = Utils.findRequiredViewAsType(view, R.id.fl_center_pic, "field 'flCenterPic'", FrameLayout.class);
        holder.ivCommentPic = Utils.findRequiredViewAsType(view, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
        holder.newCommentPic = Utils.findRequiredViewAsType(view, R.id.new_comment_pic, "field 'newCommentPic'", ImageView.class);
        holder.isLongPic = Utils.findRequiredViewAsType(view, R.id.is_long_pic, "field 'isLongPic'", ImageView.class);
        holder.videoIcon = Utils.findRequiredViewAsType(view, R.id.video_icon, "field 'videoIcon'", ImageView.class);
        // The same rule applies to mgv_comment, which must be a MyGridView for this cast-checked
        // lookup to succeed.
        holder.mgvComment = Utils.findRequiredViewAsType(view, R.id.mgv_comment, "field 'mgvComment'", MyGridView.class);
        holder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.tagLayout = Utils.findRequiredViewAsType(view, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        // The three tag TextViews and their tagLayout container are all required, even for rows
        // that carry fewer tags.
        holder.tagOne = Utils.findRequiredViewAsType(view, R.id.tag_one, "field 'tagOne'", TextView.class);
        holder.tagTwo = Utils.findRequiredViewAsType(view, R.id.tag_two, "field 'tagTwo'", TextView.class);
        holder.tagThree = Utils.findRequiredViewAsType(view, R.id.tag_three, "field 'tagThree'", TextView.class);
        holder.imgSelect = Utils.findRequiredViewAsType(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MutilSearchRecycleAdapter.ShuoViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before the fields means any second unbind stops at the guard with
        // IllegalStateException.
        this.holder = null;
        // All twenty-four fields are nulled here in the order they were bound. A new field added
        // in the constructor needs a matching line here.
        holder.timeTag = null;
        holder.ivIcon = null;
        holder.ivIDTag = null;
        holder.llTitle = null;
        holder.llMainTitle = null;
        holder.tvTitle = null;
        holder.tvUserTypeName = null;
        holder.tvClass = null;
        holder.vip = null;
        holder.ivTag = null;
        holder.tvLiveTitle = null;
        holder.tvContent = null;
        holder.flCenterPic = null;
        holder.ivCommentPic = null;
        holder.newCommentPic = null;
        holder.isLongPic = null;
        holder.videoIcon = null;
        holder.mgvComment = null;
        holder.tvTime = null;
        holder.tagLayout = null;
        holder.tagOne = null;
        holder.tagTwo = null;
        holder.tagThree = null;
        holder.imgSelect = null;
    }
}
