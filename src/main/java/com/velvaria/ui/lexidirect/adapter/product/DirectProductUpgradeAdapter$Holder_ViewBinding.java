/*
 * Puts the five views of an upgrade row onto DirectProductUpgradeAdapter.Holder when constructed,
 * and sets all five to null in unbind. Every lookup is required and must match the field's widget
 * class. If any lookup fails, construction throws an error that names the field.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductUpgradeAdapter$Holder_ViewBinding implements Unbinder {
  private DirectProductUpgradeAdapter.Holder target;

  @UiThread
  public DirectProductUpgradeAdapter$Holder_ViewBinding(DirectProductUpgradeAdapter.Holder target,
      View source) {
    this.target = target;

    // Each view is cast to the field's declared type. A type mismatch in the layout therefore
    // fails here, not when the view is first used.
    target.tvTaocanNum = Utils.findRequiredViewAsType(source, R.id.tv_taocan_num, "field 'tvTaocanNum'", TextView.class);
    target.tvTaocanNameZh = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name_zh, "field 'tvTaocanNameZh'", TextView.class);
    // The price view is looked up by this id. It must resolve to a TextView in
    // direct_product_upgrade_item.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_upgrade_price, "field 'txtPrice'", TextView.class);
    target.tvTaocanMore = Utils.findRequiredViewAsType(source, R.id.tv_taocan_more, "field 'tvTaocanMore'", TextView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductUpgradeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw at the check above.
    this.target = null;

    target.tvTaocanNum = null;
    target.tvTaocanNameZh = null;
    target.txtPrice = null;
    target.tvTaocanMore = null;
    target.imgUp = null;
  }
}
