/*
 * Binds a HeadView holder's five views from the header row layout: the two section containers, the
 * grid of matching templates and the two top lines. Each lookup requires the id to exist and to be
 * the declared LinearLayout or GridView, or construction throws. unbind nulls the same five fields
 * and throws if the binding was already cleared, so it must run at most once. ButterKnife.bind in
 * HeadView's constructor creates this binding.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class TemplateSelectNewFragment$SelectAdapter$HeadView_ViewBinding implements Unbinder {
  private TemplateSelectNewFragment.SelectAdapter.HeadView target;

  @UiThread
  public TemplateSelectNewFragment$SelectAdapter$HeadView_ViewBinding(
      TemplateSelectNewFragment.SelectAdapter.HeadView target, View source) {
    this.target = target;

    target.sameTemplateLayout = Utils.findRequiredViewAsType(source, R.id.same_template, "field 'sameTemplateLayout'", LinearLayout.class);
    target.gvSameTemplate = Utils.findRequiredViewAsType(source, R.id.gv_same_template, "field 'gvSameTemplate'", GridView.class);
    target.otherTemplateLayout = Utils.findRequiredViewAsType(source, R.id.other_template, "field 'otherTemplateLayout'", LinearLayout.class);
    target.otherTopLine = Utils.findRequiredViewAsType(source, R.id.other_top_line, "field 'otherTopLine'", LinearLayout.class);
    target.sameTopLine = Utils.findRequiredViewAsType(source, R.id.same_top_line, "field 'sameTopLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSelectNewFragment.SelectAdapter.HeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTemplateLayout = null;
    target.gvSameTemplate = null;
    target.otherTemplateLayout = null;
    target.otherTopLine = null;
    target.sameTopLine = null;
  }
}
