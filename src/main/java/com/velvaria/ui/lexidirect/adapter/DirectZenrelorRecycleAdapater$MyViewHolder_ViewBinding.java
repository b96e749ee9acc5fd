/*
 * Binds the three views of a planner-role row holder. The constructor looks up each id in the row
 * view and assigns the view to the holder's field, and unbind sets the fields back to null. A
 * binding can be unbound only once; after that target is null and another call throws.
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

public class DirectZenrelorRecycleAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private DirectZenrelorRecycleAdapater.MyViewHolder target;

  @UiThread
  public DirectZenrelorRecycleAdapater$MyViewHolder_ViewBinding(DirectZenrelorRecycleAdapater.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgBest = Utils.findRequiredViewAsType(source, R.id.img_best, "field 'imgBest'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectZenrelorRecycleAdapater.MyViewHolder target = this.target;
    // A second unbind ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBest = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
