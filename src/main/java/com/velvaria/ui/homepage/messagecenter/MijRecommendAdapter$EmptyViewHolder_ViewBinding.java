/*
 * Attaches the single LinearLayout main_layout of the empty-state row to
 * MijRecommendAdapter.EmptyViewHolder and releases it in unbind.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private MijRecommendAdapter.EmptyViewHolder target;

  @UiThread
  public MijRecommendAdapter$EmptyViewHolder_ViewBinding(MijRecommendAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // This is the only binding here that looks up neither tv_msg_type nor push_time.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.EmptyViewHolder target = this.target;
    // A second unbind finds target null and throws, since the first call cleared it before nulling
    // mainLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
  }
}
