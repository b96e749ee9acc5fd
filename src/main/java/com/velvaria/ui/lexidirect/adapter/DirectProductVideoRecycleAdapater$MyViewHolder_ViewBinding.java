/*
 * Fills the five view fields of a video-list holder from its inflated row and nulls them on
 * unbind. unbind may be called only once; a second call throws.
 */
package com.velvaria.ui.lexidirect.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class DirectProductVideoRecycleAdapater$MyViewHolder_ViewBinding implements Unbinder {
  private DirectProductVideoRecycleAdapater.MyViewHolder target;

  @UiThread
  public DirectProductVideoRecycleAdapater$MyViewHolder_ViewBinding(
      DirectProductVideoRecycleAdapater.MyViewHolder target, View source) {
    this.target = target;

    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.layoutPaly = Utils.findRequiredViewAsType(source, R.id.layout_paly, "field 'layoutPaly'", FrameLayout.class);
    // The tvName field takes the view with id tv_title, so the field and id names differ; the
    // holder's @BindView uses the same id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.llayout, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectProductVideoRecycleAdapater.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call sees null and fails at once.
    this.target = null;

    target.imgVideo = null;
    target.layoutPaly = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llayout = null;
  }
}
