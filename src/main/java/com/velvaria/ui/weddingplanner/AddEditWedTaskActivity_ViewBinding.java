/*
 * Binds the task screen's four views and sends taps on the delete button and on the time row to
 * the activity's onClick. Both click listeners are debouncing ones. The two clickable views are
 * kept in fields so unbind can remove their listeners as well as null the activity's fields.
 */
package com.velvaria.ui.weddingplanner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class AddEditWedTaskActivity_ViewBinding implements Unbinder {
  private AddEditWedTaskActivity target;

  private View deleteTaskView;

  private View selectTimeLayoutView;

  @UiThread
  public AddEditWedTaskActivity_ViewBinding(AddEditWedTaskActivity target) {
    // Looks the views up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditWedTaskActivity_ViewBinding(final AddEditWedTaskActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // Found once as a plain view and then cast, so the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.delete_task, "field 'deleteTask' and method 'onClick'");
    target.deleteTask = Utils.castView(view, R.id.delete_task, "field 'deleteTask'", LinearLayout.class);
    deleteTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'edContent'", EditText.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'tvSelectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_time, "method 'onClick'");
    selectTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddEditWedTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.deleteTask = null;
    target.edContent = null;
    target.tvSelectTime = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    deleteTaskView.setOnClickListener(null);
    deleteTaskView = null;
    selectTimeLayoutView.setOnClickListener(null);
    selectTimeLayoutView = null;
  }
}
