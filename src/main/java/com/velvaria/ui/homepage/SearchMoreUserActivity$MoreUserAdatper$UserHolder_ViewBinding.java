/*
 * Fills a search-result row holder's view fields from its row view and clears them again. The
 * constructor looks up each required child by id, casts it to the field's type and stores it on
 * the holder. unbind nulls the same fields and drops the holder.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class SearchMoreUserActivity$MoreUserAdatper$UserHolder_ViewBinding implements Unbinder {
  private SearchMoreUserActivity.MoreUserAdatper.UserHolder target;

  @UiThread
  public SearchMoreUserActivity$MoreUserAdatper$UserHolder_ViewBinding(
      SearchMoreUserActivity.MoreUserAdatper.UserHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view has another
    // type; the quoted field name goes into that error message.
    target.user_img = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'user_img'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'user_name'", TextView.class);
    target.user_followimg = Utils.findRequiredViewAsType(source, R.id.temp_user_followimg, "field 'user_followimg'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'ivClass'", TextView.class);
    target.ivIDTag = Utils.findRequiredViewAsType(source, R.id.ivIDTag, "field 'ivIDTag'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreUserActivity.MoreUserAdatper.UserHolder target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_img = null;
    target.user_name = null;
    target.user_followimg = null;
    target.ivClass = null;
    target.ivIDTag = null;
    target.vip = null;
    target.tv_date = null;
  }
}
