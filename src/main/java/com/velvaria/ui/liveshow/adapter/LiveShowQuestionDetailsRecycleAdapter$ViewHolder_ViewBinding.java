/*
 * Binds each view field of LiveShowQuestionDetailsRecycleAdapter.ViewHolder to the child view with
 * the matching id, and clears those fields again on unbind. The constructor is reached from
 * ButterKnife.bind in the ViewHolder constructor and fills all fields in one pass. unbind can then
 * run once: it drops the stored target, so a second call throws instead of clearing twice.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.UserCommentNewListView;

public class LiveShowQuestionDetailsRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is non-null from construction until unbind, and
   * null afterwards marks the bindings as cleared.
   */
  private LiveShowQuestionDetailsRecycleAdapter.ViewHolder target;

  /**
   * Each lookup searches under source for the id, casts the view to the given class and, per
   * ButterKnife's contract, throws IllegalStateException naming the quoted field if the view is
   * absent. The row layout must therefore contain all twenty ids. tv_content must be an
   * ExpandTextView and comment_list a UserCommentNewListView.
   */
  @UiThread
  public LiveShowQuestionDetailsRecycleAdapter$ViewHolder_ViewBinding(
      LiveShowQuestionDetailsRecycleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llPerfectAnswer = Utils.findRequiredViewAsType(source, R.id.ll_perfect_answer, "field 'llPerfectAnswer'", LinearLayout.class);
    target.llOtherQuestion = Utils.findRequiredViewAsType(source, R.id.ll_other_question, "field 'llOtherQuestion'", LinearLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvWeddingTime = Utils.findRequiredViewAsType(source, R.id.tv_wedding_time, "field 'tvWeddingTime'", TextView.class);
    target.llAnswerHeader = Utils.findRequiredViewAsType(source, R.id.ll_answer_header, "field 'llAnswerHeader'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
    target.tvDasahng = Utils.findRequiredViewAsType(source, R.id.tv_dasahng, "field 'tvDasahng'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.zan_layout, "field 'zanLayout'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", UserCommentNewListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llAnswerItem = Utils.findRequiredViewAsType(source, R.id.ll_answer_item, "field 'llAnswerItem'", LinearLayout.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", LinearLayout.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.iv_idtag, "field 'ivIDTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled before any field is cleared, so a
    // repeated unbind fails at the null check rather than clearing twice.
    LiveShowQuestionDetailsRecycleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views; all twenty fields bound
    // in the constructor are cleared here.
    target.llPerfectAnswer = null;
    target.llOtherQuestion = null;
    target.ivUserIcon = null;
    target.tvUserNickname = null;
    target.tvWeddingTime = null;
    target.llAnswerHeader = null;
    target.tvContent = null;
    target.giftLayout = null;
    target.tvDasahng = null;
    target.tvPinglun = null;
    target.commentLayout = null;
    target.tvDianzan = null;
    target.zanLayout = null;
    target.commentList = null;
    target.llContent = null;
    target.llAnswerItem = null;
    target.commentListLayout = null;
    target.expand = null;
    target.close = null;
    target.ivIDTag = null;
  }
}
