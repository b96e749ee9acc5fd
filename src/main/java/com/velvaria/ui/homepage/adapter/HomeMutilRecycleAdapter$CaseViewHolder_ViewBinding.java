/*
 * Binds the case row holder's views with ButterKnife. The constructor finds the photo, title,
 * separator and intro views in the inflated row and stores them in the holder, and unbind later
 * clears those fields. Each lookup throws if the layout lacks the id or the view is of another
 * type, so a missing view fails when the row is created, not when it is drawn.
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

public class HomeMutilRecycleAdapter$CaseViewHolder_ViewBinding implements Unbinder {
  private HomeMutilRecycleAdapter.CaseViewHolder target;

  @UiThread
  public HomeMutilRecycleAdapter$CaseViewHolder_ViewBinding(HomeMutilRecycleAdapter.CaseViewHolder target,
      View source) {
    this.target = target;

    target.recomCasePhoto = Utils.findRequiredViewAsType(source, R.id.recom_case_photo, "field 'recomCasePhoto'", ImageView.class);
    target.recomCaseName = Utils.findRequiredViewAsType(source, R.id.recom_case_name, "field 'recomCaseName'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMutilRecycleAdapter.CaseViewHolder target = this.target;
    // A second unbind reaches this check and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recomCasePhoto = null;
    target.recomCaseName = null;
    target.bottomLine = null;
    target.txtIntro = null;
  }
}
