/*
 * Wires six views of an article row onto MijRecommendAdapter.ArticleViewHolder: image, title, view
 * count text, type label, tag and push time. The constructor must run on the row's view before the
 * holder's fields are used. unbind nulls them and throws if it is repeated.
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

public class MijRecommendAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * released.
   */
  private MijRecommendAdapter.ArticleViewHolder target;

  @UiThread
  public MijRecommendAdapter$ArticleViewHolder_ViewBinding(MijRecommendAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.articleViews = Utils.findRequiredViewAsType(source, R.id.article_views, "field 'articleViews'", TextView.class);
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    // The field tag is filled from article_tag, so the field name and the id differ.
    // QuestionViewHolder's tag comes from tag_text instead.
    target.tag = Utils.findRequiredViewAsType(source, R.id.article_tag, "field 'tag'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.ArticleViewHolder target = this.target;
    // A repeat call finds target null and throws, because the first call cleared it before nulling
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgArticle = null;
    target.tvArticleTitle = null;
    target.articleViews = null;
    target.tvMsgType = null;
    target.tag = null;
    target.pushTime = null;
  }
}
