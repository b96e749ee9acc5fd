/*
 * Binds the comment row view holder to its views. The constructor looks up each row view by id in
 * the inflated item view and assigns it to the matching holder field. unbind sets every one of
 * those fields back to null and then drops the holder reference.
 */
package com.velvaria.ui.findbusinesses.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;

public class TaoCanCommentFragment$RecyclerAdapter$RecyclerItemViewHolder_ViewBinding<T extends TaoCanCommentFragment.RecyclerAdapter.RecyclerItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaoCanCommentFragment$RecyclerAdapter$RecyclerItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup is a required binding, so a missing id or a view of the wrong type makes
    // construction fail instead of leaving a null field.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dateline = Utils.findRequiredViewAsType(source, R.id.dateline, "field 'dateline'", TextView.class);
    target.expandCommentTextView = Utils.findRequiredViewAsType(source, R.id.expand_comment_text_view, "field 'expandCommentTextView'", ExpandTextView.class);
    target.pinLogo = Utils.findRequiredViewAsType(source, R.id.pin_logo, "field 'pinLogo'", ImageView.class);
    target.pinText = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'pinText'", TextView.class);
    target.priseLogo = Utils.findRequiredViewAsType(source, R.id.prise_logo, "field 'priseLogo'", ImageView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.counts, "field 'counts'", TextView.class);
    target.xiahualine = Utils.findRequiredView(source, R.id.xiahualine, "field 'xiahualine'");
    target.tvShopsReply = Utils.findRequiredViewAsType(source, R.id.tv_shops_reply, "field 'tvShopsReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.name = null;
    target.dateline = null;
    target.expandCommentTextView = null;
    target.pinLogo = null;
    target.pinText = null;
    target.priseLogo = null;
    target.counts = null;
    target.xiahualine = null;
    target.tvShopsReply = null;

    // Clearing the reference is what makes the check above reject a repeated unbind.
    this.target = null;
  }
}
