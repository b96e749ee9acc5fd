/*
 * Binds the thirteen views of one question search row into an AskHolder and clears them on unbind.
 * The constructor looks up each id under the source view and casts it to the TextView,
 * LinearLayout or ImageView type its field declares. unbind first takes the stored holder and
 * nulls it, then nulls every field the constructor set, so the holder keeps no references to the
 * row's views afterwards.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomePageNewSearchActivity$AskSearchAdapter$AskHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run, which unbind checks to reject a second call.
   */
  private HomePageNewSearchActivity.AskSearchAdapter.AskHolder target;

  @UiThread
  public HomePageNewSearchActivity$AskSearchAdapter$AskHolder_ViewBinding(
      HomePageNewSearchActivity.AskSearchAdapter.AskHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name is what the library reports when the id is
    // missing from the row layout or has another view type. The row layout therefore has to keep
    // all thirteen ids with these types.
    target.tvAskTitle = Utils.findRequiredViewAsType(source, R.id.tv_ask_title, "field 'tvAskTitle'", TextView.class);
    target.tvAskContent = Utils.findRequiredViewAsType(source, R.id.tv_ask_content, "field 'tvAskContent'", TextView.class);
    target.toAnswer = Utils.findRequiredViewAsType(source, R.id.to_answer, "field 'toAnswer'", TextView.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", LinearLayout.class);
    target.askPic = Utils.findRequiredViewAsType(source, R.id.ask_pic, "field 'askPic'", ImageView.class);
    target.answerIcon = Utils.findRequiredViewAsType(source, R.id.answer_icon, "field 'answerIcon'", ImageView.class);
    target.answerName = Utils.findRequiredViewAsType(source, R.id.answer_name, "field 'answerName'", TextView.class);
    target.answerNum = Utils.findRequiredViewAsType(source, R.id.answer_num, "field 'answerNum'", TextView.class);
    target.secondContentLayout = Utils.findRequiredViewAsType(source, R.id.second_content_layout, "field 'secondContentLayout'", LinearLayout.class);
    target.askTagOne = Utils.findRequiredViewAsType(source, R.id.ask_tag_one, "field 'askTagOne'", TextView.class);
    target.askTagTwo = Utils.findRequiredViewAsType(source, R.id.ask_tag_two, "field 'askTagTwo'", TextView.class);
    target.askTagThree = Utils.findRequiredViewAsType(source, R.id.ask_tag_three, "field 'askTagThree'", TextView.class);
    target.askTagLayout = Utils.findRequiredViewAsType(source, R.id.ask_tag_layout, "field 'askTagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewSearchActivity.AskSearchAdapter.AskHolder target = this.target;
    // A second unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAskTitle = null;
    target.tvAskContent = null;
    target.toAnswer = null;
    target.tlTitle = null;
    target.askPic = null;
    target.answerIcon = null;
    target.answerName = null;
    target.answerNum = null;
    target.secondContentLayout = null;
    target.askTagOne = null;
    target.askTagTwo = null;
    target.askTagThree = null;
    target.askTagLayout = null;
  }
}
