/*
 * Connects each row view of the selected-works list to its holder: the constructor looks up five
 * child views by resource id and stores them in the holder's public fields, and unbind() later
 * sets those fields back to null. ButterKnife's findRequiredView calls fail at bind time if a
 * layout lacks an id, and the description string names the field in that error.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class LiveShowSelectedWorksFragment$RecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs, and null afterwards, which is how a second unbind
   * is detected.
   */
  private LiveShowSelectedWorksFragment.RecyclerAdapter.MyViewHolder target;

  @UiThread
  public LiveShowSelectedWorksFragment$RecyclerAdapter$MyViewHolder_ViewBinding(
      LiveShowSelectedWorksFragment.RecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.Line = Utils.findRequiredView(source, R.id.line, "field 'Line'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, com.velvaria.R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.isVideo = Utils.findRequiredViewAsType(source, com.velvaria.R.id.is_video, "field 'isVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowSelectedWorksFragment.RecyclerAdapter.MyViewHolder target = this.target;
    // Copying the field to a local first lets the null check reject a repeated unbind with
    // IllegalStateException before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.Line = null;
    target.title = null;
    target.mFrameLayout = null;
    target.isVideo = null;
  }
}
