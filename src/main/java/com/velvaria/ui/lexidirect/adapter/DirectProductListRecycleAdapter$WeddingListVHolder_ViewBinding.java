/*
 * Binds the four views of a wedding-list row holder. The constructor looks up each id in the row
 * view and stores the view in the holder's field, and unbind sets those fields back to null. The
 * two calls pair up: a binding can be unbound once, because unbind nulls target and a second call
 * throws.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductListRecycleAdapter$WeddingListVHolder_ViewBinding implements Unbinder {
  private DirectProductListRecycleAdapter.WeddingListVHolder target;

  @UiThread
  public DirectProductListRecycleAdapter$WeddingListVHolder_ViewBinding(DirectProductListRecycleAdapter.WeddingListVHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, and
    // puts the quoted field name in the error message.
    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductListRecycleAdapter.WeddingListVHolder target = this.target;
    // Reached on a second unbind, after the first one has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
  }
}
