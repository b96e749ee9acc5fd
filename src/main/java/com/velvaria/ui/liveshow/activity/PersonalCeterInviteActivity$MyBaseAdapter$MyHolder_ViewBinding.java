/*
 * Fills the view fields of a PersonalCeterInviteActivity.MyBaseAdapter.MyHolder from a row view
 * and later releases them. The constructor looks up each view by resource id and stores it in the
 * holder. unbind() drops the holder and nulls those same fields, and it may run only once per
 * binding.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class PersonalCeterInviteActivity$MyBaseAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), so a null value here means the bindings
   * are already cleared.
   */
  private PersonalCeterInviteActivity.MyBaseAdapter.MyHolder holder;

  @UiThread
  public PersonalCeterInviteActivity$MyBaseAdapter$MyHolder_ViewBinding(PersonalCeterInviteActivity.MyBaseAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an error naming the field when the id is missing from the row or the
    // view has a different type.
    holder.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    holder.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    holder.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    holder.zhibo_name = Utils.findRequiredViewAsType(source, R.id.zhibo_name, "field 'zhibo_name'", TextView.class);
    holder.dateline = Utils.findRequiredViewAsType(source, R.id.dateline, "field 'dateline'", TextView.class);
    // The line field is a plain View, so the untyped lookup is enough.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    holder.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    holder.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCeterInviteActivity.MyBaseAdapter.MyHolder holder = this.holder;
    // A second unbind() call on the same binding throws here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the null check above catches any later call.
    this.holder = null;

    holder.icon = null;
    holder.phone = null;
    holder.user_name = null;
    holder.zhibo_name = null;
    holder.dateline = null;
    holder.line = null;
    holder.status = null;
    holder.nameLayout = null;
  }
}
