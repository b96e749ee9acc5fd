/*
 * Binds the title bar and the v_scroll list view of the headline screen to the activity's fields,
 * and clears both again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.velvaria.ui.lexidirect;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class DirectWedTopLineActivity_ViewBinding implements Unbinder {
  private DirectWedTopLineActivity target;

  @UiThread
  public DirectWedTopLineActivity_ViewBinding(DirectWedTopLineActivity target) {
    // Using the decor view as the search root means any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectWedTopLineActivity_ViewBinding(DirectWedTopLineActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, when the activity is being bound.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.wedTopListView = Utils.findRequiredViewAsType(source, R.id.v_scroll, "field 'wedTopListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectWedTopLineActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.wedTopListView = null;
  }
}
