/*
 * Binds the four views of one row holder of the wedding-player tab list and releases them again.
 * The constructor looks each id up under the row's source view and assigns it to the holder, and
 * unbind clears the same four fields.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowWedDaRenTabFragment$RecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LiveShowWedDaRenTabFragment.RecyclerAdapter.MyViewHolder target;

  @UiThread
  public LiveShowWedDaRenTabFragment$RecyclerAdapter$MyViewHolder_ViewBinding(LiveShowWedDaRenTabFragment.RecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids makes the constructor
    // throw instead of leaving a null field. The quoted text names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'imgClass'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowWedDaRenTabFragment.RecyclerAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws. The target is cleared before its fields so the holder's views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.imgClass = null;
    target.tv = null;
    target.mainLayout = null;
  }
}
