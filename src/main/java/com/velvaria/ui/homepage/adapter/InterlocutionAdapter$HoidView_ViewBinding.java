/*
 * Binds the ten views of one question-invitation row into an InterlocutionAdapter.HoidView and
 * nulls them on unbind. HoidView's constructor triggers it through ButterKnife.bind. unbind
 * succeeds once per instance and throws on any later call.
 */
package com.velvaria.ui.homepage.adapter;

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

public class InterlocutionAdapter$HoidView_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated call is detected.
   */
  private InterlocutionAdapter.HoidView holder;

  @UiThread
  public InterlocutionAdapter$HoidView_ViewBinding(InterlocutionAdapter.HoidView target,
      View source) {
    holder = target;

    // Several field names differ from their ids: date comes from item_tv_data, tvTitle from
    // tv_introduction_answers, and tvIntegral from nice_answer.
    target.date = Utils.findRequiredViewAsType(source, R.id.item_tv_data, "field 'date'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_interlocution_user, "field 'imgUser'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduction_answers, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_introduction_content, "field 'tvContent'", TextView.class);
    // Each lookup searches the row view passed as source and fails, naming the quoted field, if
    // the id is absent or the view has another type. Every field is therefore non-null once the
    // constructor returns.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.toAnswerLayout = Utils.findRequiredViewAsType(source, R.id.to_answer_layout, "field 'toAnswerLayout'", LinearLayout.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.nice_answer, "field 'tvIntegral'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.weddingDate = Utils.findRequiredViewAsType(source, R.id.wedding_date, "field 'weddingDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionAdapter.HoidView target = holder;
    // Reaching here with null means an earlier unbind already cleared this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.date = null;
    target.imgUser = null;
    target.userName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.contentLayout = null;
    target.toAnswerLayout = null;
    target.tvIntegral = null;
    target.tvAnswer = null;
    target.weddingDate = null;
  }
}
