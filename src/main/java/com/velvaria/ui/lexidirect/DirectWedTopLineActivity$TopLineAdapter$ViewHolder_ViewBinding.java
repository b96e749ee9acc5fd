/*
 * Binds the five views of one article row (image, title, two count labels and the clickable
 * container) to the matching ViewHolder fields by id, and clears those fields again on unbind.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectWedTopLineActivity$TopLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row whose fields were filled; it is nulled on unbind, which is how a second unbind
   * is detected.
   */
  private DirectWedTopLineActivity.TopLineAdapter.ViewHolder target;

  @UiThread
  public DirectWedTopLineActivity$TopLineAdapter$ViewHolder_ViewBinding(DirectWedTopLineActivity.TopLineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout or the view is of
    // another type, so a layout change that drops or retypes one of these ids fails here when the
    // row is created.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
    target.useNum = Utils.findRequiredViewAsType(source, R.id.use_num, "field 'useNum'", TextView.class);
    target.articleItem = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'articleItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectWedTopLineActivity.TopLineAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once only; the first call nulls target below, so any later call lands
    // on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.viewNum = null;
    target.useNum = null;
    target.articleItem = null;
  }
}
