/*
 * Attaches four views of a case row to MijRecommendAdapter.CaseViewHolder: type label, icon, name
 * and push time. unbind releases them once and throws on any later call.
 */
package com.velvaria.ui.homepage.messagecenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class MijRecommendAdapter$CaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MijRecommendAdapter.CaseViewHolder target;

  @UiThread
  public MijRecommendAdapter$CaseViewHolder_ViewBinding(MijRecommendAdapter.CaseViewHolder target, View source) {
    this.target = target;

    // Lookups run in order. If case_icon were missing, the constructor would throw with target
    // already stored and tvMsgType already assigned.
    target.tvMsgType = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'tvMsgType'", TextView.class);
    target.caseIcon = Utils.findRequiredViewAsType(source, R.id.case_icon, "field 'caseIcon'", ImageView.class);
    target.caseName = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'caseName'", TextView.class);
    target.pushTime = Utils.findRequiredViewAsType(source, R.id.push_time, "field 'pushTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MijRecommendAdapter.CaseViewHolder target = this.target;
    // Guards against a double unbind. The check works because target is set to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgType = null;
    target.caseIcon = null;
    target.caseName = null;
    target.pushTime = null;
  }
}
