/*
 * Binds eight views from the fragment's layout into the fragment's fields, and clears them again
 * when unbind is called. The constructor looks up each view by its resource id inside the given
 * source view. Unbind nulls the same fields so the fragment stops holding those views. Each
 * binding can be unbound only once.
 */
package com.velvaria.ui.weddinginvitation.fragment;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.MyGridView;

public final class InvitationAddTemplatesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private InvitationAddTemplatesFragment target;

  @UiThread
  public InvitationAddTemplatesFragment_ViewBinding(InvitationAddTemplatesFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view or the view
    // has another type, so the layout must contain all eight ids with matching types.
    target.sameTemplateLayout = Utils.findRequiredViewAsType(source, R.id.same_template, "field 'sameTemplateLayout'", LinearLayout.class);
    target.sameTopLine = Utils.findRequiredViewAsType(source, R.id.same_top_line, "field 'sameTopLine'", LinearLayout.class);
    target.gvSameTemplate = Utils.findRequiredViewAsType(source, R.id.gv_same_template, "field 'gvSameTemplate'", MyGridView.class);
    target.sameTypeTemplateLayout = Utils.findRequiredViewAsType(source, R.id.same_type_template, "field 'sameTypeTemplateLayout'", LinearLayout.class);
    target.sameTypeTopLine = Utils.findRequiredViewAsType(source, R.id.same_type_top_line, "field 'sameTypeTopLine'", LinearLayout.class);
    target.gvSameTypeTemplate = Utils.findRequiredViewAsType(source, R.id.gv_same_type_template, "field 'gvSameTypeTemplate'", MyGridView.class);
    target.otherTemplateLayout = Utils.findRequiredViewAsType(source, R.id.other_template, "field 'otherTemplateLayout'", LinearLayout.class);
    target.otherTopLine = Utils.findRequiredViewAsType(source, R.id.other_top_line, "field 'otherTopLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationAddTemplatesFragment target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor set them.
    target.sameTemplateLayout = null;
    target.sameTopLine = null;
    target.gvSameTemplate = null;
    target.sameTypeTemplateLayout = null;
    target.sameTypeTopLine = null;
    target.gvSameTypeTemplate = null;
    target.otherTemplateLayout = null;
    target.otherTopLine = null;
  }
}
