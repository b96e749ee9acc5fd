/*
 * Looks up the five child views of one banner item under the given root and stores each one in the
 * matching field of MyViewHolder. unbind nulls those fields and throws if it is called a second
 * time.
 */
package com.velvaria.ui.liveshow.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowIndroduceBannerAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private LiveShowIndroduceBannerAdapater.MyViewHolder target;

  @UiThread
  public LiveShowIndroduceBannerAdapater$MyViewHolder_ViewBinding(LiveShowIndroduceBannerAdapater.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // only serves to make that error message readable.
    target.ivIco = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'ivIco'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowIndroduceBannerAdapater.MyViewHolder target = this.target;
    // Clearing this.target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIco = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtTag = null;
    target.tv_comment = null;
  }
}
