/*
 * Fills the view fields of a LexiRecommendAdapter.RecyclerItemViewHolder from an inflated row
 * view, and later clears them again. The constructor looks up each id under the given source view
 * and stores the result in the matching holder field, keeping the holder in target. unbind drops
 * that reference and nulls every field the constructor set. The two run in that order and once
 * each, because a second unbind throws. Every lookup is required, so a row layout lacking any of
 * these ids fails when the holder is created, not later while a row is bound.
 */
package com.velvaria.ui.homepage.messagecenter;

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
import com.velvaria.widget.MyGridView;

public class LexiRecommendAdapter$RecyclerItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. The constructor sets it and unbind nulls it, which is
   * how a repeated unbind is detected.
   */
  private LexiRecommendAdapter.RecyclerItemViewHolder target;

  /**
   * Runs on the UI thread because it touches views. Each findRequiredViewAsType call finds the id
   * under source and casts the view to the named class. If the id is missing or the view has
   * another type, Butter Knife throws IllegalStateException and names the field from the
   * description string.
   */
  @UiThread
  public LexiRecommendAdapter$RecyclerItemViewHolder_ViewBinding(LexiRecommendAdapter.RecyclerItemViewHolder target,
      View source) {
    this.target = target;

    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // zhibo, activity and article use findRequiredView without a type because the holder declares
    // them as plain View. They are the three section containers that the adapter shows and hides.
    target.zhibo = Utils.findRequiredView(source, R.id.zhibo, "field 'zhibo'");
    target.tvColorflag = Utils.findRequiredViewAsType(source, R.id.tv_colorflag, "field 'tvColorflag'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.flIcon = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'flIcon'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llMainTitle = Utils.findRequiredViewAsType(source, R.id.ll_main_title, "field 'llMainTitle'", LinearLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    // Id tv_name goes into tvUserTypeName, a field not named after its id. The adapter writes the
    // role, the shop type or the wedding status here.
    target.tvUserTypeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserTypeName'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivJing = Utils.findRequiredViewAsType(source, R.id.iv_jing, "field 'ivJing'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvAddjing = Utils.findRequiredViewAsType(source, R.id.tv_addjing, "field 'tvAddjing'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llMainFollowanddetail = Utils.findRequiredViewAsType(source, R.id.ll_main_followanddetail, "field 'llMainFollowanddetail'", LinearLayout.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tvItemType'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    target.mgvComment = Utils.findRequiredViewAsType(source, R.id.mgv_comment, "field 'mgvComment'", MyGridView.class);
    target.flCenterPic = Utils.findRequiredViewAsType(source, R.id.fl_center_pic, "field 'flCenterPic'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.activity = Utils.findRequiredView(source, R.id.activity, "field 'activity'");
    target.imgActivity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'imgActivity'", ImageView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.article = Utils.findRequiredView(source, R.id.article, "field 'article'");
    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleDec = Utils.findRequiredViewAsType(source, R.id.tv_article_dec, "field 'tvArticleDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LexiRecommendAdapter.RecyclerItemViewHolder target = this.target;
    // A second call lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind hits the check
    // above. The local copy is still used to null the fields.
    this.target = null;

    // Nulls all 36 fields the constructor set, so the holder stops referring to the row's views.
    target.tvCreateTime = null;
    target.zhibo = null;
    target.tvColorflag = null;
    target.ivIcon = null;
    target.ivClass = null;
    target.flIcon = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.llMainTitle = null;
    target.tvGrade = null;
    target.tvUserTypeName = null;
    target.llTitle = null;
    target.ivJing = null;
    target.layout = null;
    target.tvAddjing = null;
    target.tvDetail = null;
    target.tvFollow = null;
    target.llMainFollowanddetail = null;
    target.imgSelect = null;
    target.tvItemType = null;
    target.llTop = null;
    target.ivTag = null;
    target.tvContent = null;
    target.ivCommentPic = null;
    target.mgvComment = null;
    target.flCenterPic = null;
    target.tvTime = null;
    target.activity = null;
    target.imgActivity = null;
    target.tvActivityTitle = null;
    target.tvState = null;
    target.tvActivityTime = null;
    target.article = null;
    target.imgArticle = null;
    target.tvArticleTitle = null;
    target.tvArticleDec = null;
  }
}
