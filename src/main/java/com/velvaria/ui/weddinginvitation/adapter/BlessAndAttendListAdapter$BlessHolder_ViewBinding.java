/*
 * Connects a blessing row's views to a BlessHolder's fields and releases them later. The
 * constructor finds each view by id in the row's root view. unbind drops those references so the
 * holder no longer keeps the views, and it throws if called again.
 */
package com.velvaria.ui.weddinginvitation.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;

public class BlessAndAttendListAdapter$BlessHolder_ViewBinding implements Unbinder {
  private BlessAndAttendListAdapter.BlessHolder target;

  @UiThread
  public BlessAndAttendListAdapter$BlessHolder_ViewBinding(BlessAndAttendListAdapter.BlessHolder target,
      View source) {
    this.target = target;

    target.blessIcon = Utils.findRequiredViewAsType(source, R.id.bless_icon, "field 'blessIcon'", ImageView.class);
    target.blessName = Utils.findRequiredViewAsType(source, R.id.bless_name, "field 'blessName'", TextView.class);
    target.blessDate = Utils.findRequiredViewAsType(source, R.id.bless_date, "field 'blessDate'", TextView.class);
    target.blessWord = Utils.findRequiredViewAsType(source, R.id.bless_word, "field 'blessWord'", TextView.class);
    // The spacer is taken as a plain View, so only its presence is checked, not its class.
    target.distance = Utils.findRequiredView(source, R.id.bs_top_distance, "field 'distance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlessAndAttendListAdapter.BlessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat call hit the guard above.
    this.target = null;

    target.blessIcon = null;
    target.blessName = null;
    target.blessDate = null;
    target.blessWord = null;
    target.distance = null;
  }
}
