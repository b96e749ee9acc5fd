/*
 * Looks up the image, title, tag, view-count, use-count and divider views of an article row by id
 * and stores them in the given holder, then sets them to null on unbind. Typed lookups check that
 * each view is an ImageView or a TextView. Unbind nulls its own reference first, so calling it
 * twice throws.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class HomeArticalAdapter$HomeArticalVHolder_ViewBinding implements Unbinder {
  private HomeArticalAdapter.HomeArticalVHolder holder;

  @UiThread
  public HomeArticalAdapter$HomeArticalVHolder_ViewBinding(HomeArticalAdapter.HomeArticalVHolder holder,
      View source) {
    this.holder = holder;

    // A missing id or a view of the wrong type makes this call fail at once, naming the quoted
    // field.
    holder.ivArticalIco = Utils.findRequiredViewAsType(source, R.id.iv_artical_ico, "field 'ivArticalIco'", ImageView.class);
    holder.txtArticalTitle = Utils.findRequiredViewAsType(source, R.id.txt_artical_title, "field 'txtArticalTitle'", TextView.class);
    holder.txtArticalFlag = Utils.findRequiredViewAsType(source, R.id.txt_artical_flag, "field 'txtArticalFlag'", TextView.class);
    holder.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
    holder.useNum = Utils.findRequiredViewAsType(source, R.id.use_num, "field 'useNum'", TextView.class);
    // The divider is fetched as a plain View with no type check, because it only has its
    // visibility changed.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticalAdapter.HomeArticalVHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields makes any later unbind hit the already-cleared
    // check.
    this.holder = null;

    holder.ivArticalIco = null;
    holder.txtArticalTitle = null;
    holder.txtArticalFlag = null;
    holder.viewNum = null;
    holder.useNum = null;
    holder.line = null;
  }
}
