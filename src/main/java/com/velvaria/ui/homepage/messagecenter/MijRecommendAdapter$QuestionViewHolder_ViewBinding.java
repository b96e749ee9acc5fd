/*
 * Wires ten views of a question row onto MijRecommendAdapter.QuestionViewHolder: type label,
 * title, answerer icon and name, answer count, questionJing image, a RelativeLayout container,
 * reply content, tag and push time. Binding happens once per inflated row before the adapter reads
 * the fields. unbind nulls them all and rejects a second call.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MijRecommendAdapter.QuestionViewHolder target;

  @UiThread
  public MijRecommendAdapter$QuestionViewHolder_ViewBinding(MijRecommendAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    // answerIcon and answerName come from user_icon and user_name rather than ids named after the
    // fields. The layout must carry those ids.
    target.answerIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'answerIcon'", ImageView.class);
    target.answerName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'answerName'", TextView.class);
    target.answerNum = Utils.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
    target.questionJing = Utils.findRequiredViewAsType(source, R.id.question_jing, "field 'questionJing'", ImageView.class);
    // question_layout must be a RelativeLayout. Any other container type there makes this lookup
    // throw.
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", RelativeLayout.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'replyContent'", TextView.class);
    // tag is read from tag_text, while ArticleViewHolder fills a field of the same name from
    // article_tag.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tag'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.QuestionViewHolder target = this.target;
    // A repeat unbind throws here, because the first call nulled target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgType = null;
    target.questionTitle = null;
    target.answerIcon = null;
    target.answerName = null;
    target.answerNum = null;
    target.questionJing = null;
    target.questionLayout = null;
    target.replyContent = null;
    target.tag = null;
    target.pushTime = null;
  }
}
