/*
 * Fills the view fields of a CommentAdapter.RecyclerItemViewHolder from an inflated item layout,
 * and later clears them again. The constructor looks up each resource id under the source view,
 * casts the view to the field's declared widget type and stores it on the holder. unbind then sets
 * the same fields back to null. The two methods must stay in step: every field assigned in the
 * constructor is nulled in unbind. unbind may run only once per instance, because it clears its
 * own reference to the holder before anything else.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.MyGridView;

public class CommentAdapter$RecyclerItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes. It is set in the constructor and cleared by unbind,
   * so null here means the bindings were already released.
   */
  private CommentAdapter.RecyclerItemViewHolder target;

  /**
   * Runs on the main thread, as the annotation requires. Each findRequiredViewAsType call searches
   * source by id and casts the result to the given class. ButterKnife throws
   * IllegalStateException, naming the quoted field, when an id is missing or the view has another
   * type. A layout change that drops or retypes one of these views therefore fails as soon as the
   * holder is created, not later while a row is bound.
   */
  @UiThread
  public CommentAdapter$RecyclerItemViewHolder_ViewBinding(CommentAdapter.RecyclerItemViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.ivIDTag, "field 'ivIDTag'", ImageView.class);
    target.flIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.llMainTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
    target.tvUserTypeName = Utils.findRequiredViewAsType(source, R.id.tv_user_type_name, "field 'tvUserTypeName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
    target.imgLevelLogo = Utils.findRequiredViewAsType(source, R.id.imgLevelLogo, "field 'imgLevelLogo'", ImageView.class);
    target.txtLevelAction = Utils.findRequiredViewAsType(source, R.id.txtLevelAction, "field 'txtLevelAction'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // tv_content must be the custom ExpandTextView, because the holder field that receives it has
    // that type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    target.newCommentPic = Utils.findRequiredViewAsType(source, R.id.new_comment_pic, "field 'newCommentPic'", ImageView.class);
    target.isLongPic = Utils.findRequiredViewAsType(source, R.id.is_long_pic, "field 'isLongPic'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'videoIcon'", ImageView.class);
    // mgv_comment must be a MyGridView; the adapter calls setNumColumns, spacing setters and
    // setAdapter on it.
    target.mgvComment = Utils.findRequiredViewAsType(source, R.id.mgv_comment, "field 'mgvComment'", MyGridView.class);
    target.flCenterPic = Utils.findRequiredViewAsType(source, R.id.fl_center_pic, "field 'flCenterPic'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.txtShopReply = Utils.findRequiredViewAsType(source, R.id.txtShopReply, "field 'txtShopReply'", TextView.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.txtProductTitle = Utils.findRequiredViewAsType(source, R.id.txtProductTitle, "field 'txtProductTitle'", TextView.class);
    target.txtProducTag = Utils.findRequiredViewAsType(source, R.id.txtProducTag, "field 'txtProducTag'", TextView.class);
    target.txtProductDetails = Utils.findRequiredViewAsType(source, R.id.txtProductDetails, "field 'txtProductDetails'", TextView.class);
    target.llproduct = Utils.findRequiredViewAsType(source, R.id.llproduct, "field 'llproduct'", LinearLayout.class);
    // Looked up without a cast because the holder field is a plain View, so any widget type with
    // this id satisfies it.
    target.xiahualine = Utils.findRequiredView(source, R.id.xiahualine, "field 'xiahualine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.RecyclerItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the inflated views; any later read of
    // these fields on the holder returns null.
    target.ivIcon = null;
    target.ivIDTag = null;
    target.flIcon = null;
    target.tvTitle = null;
    target.tvClass = null;
    target.vip = null;
    target.llMainTitle = null;
    target.tvUserTypeName = null;
    target.llTitle = null;
    target.layout = null;
    target.txtLevel = null;
    target.imgLevelLogo = null;
    target.txtLevelAction = null;
    target.llTop = null;
    target.tvContent = null;
    target.ivCommentPic = null;
    target.newCommentPic = null;
    target.isLongPic = null;
    target.videoIcon = null;
    target.mgvComment = null;
    target.flCenterPic = null;
    target.tvTime = null;
    target.tvDelete = null;
    target.txtShopReply = null;
    target.imgProduct = null;
    target.txtProductTitle = null;
    target.txtProducTag = null;
    target.txtProductDetails = null;
    target.llproduct = null;
    target.xiahualine = null;
  }
}
