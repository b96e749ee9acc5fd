/*
 * Binds the title bar, editor and image grid by id into the activity's fields and routes clicks on
 * add_new_pic through a debouncing listener to the activity's onClick. unbind reverses this once:
 * it clears the fields and the listener, and a second call throws.
 */
package com.velvaria.ui.liveshow.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class LiveShowSendQuestionNewActivity_ViewBinding implements Unbinder {
  private LiveShowSendQuestionNewActivity target;

  private View addNewPicView;

  @UiThread
  public LiveShowSendQuestionNewActivity_ViewBinding(LiveShowSendQuestionNewActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowSendQuestionNewActivity_ViewBinding(final LiveShowSendQuestionNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_new_pic, "method 'onClick'");
    // The clicked view is kept so unbind can detach its listener.
    addNewPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowSendQuestionNewActivity target = this.target;
    // Nulling target first makes unbind single-use; a repeated call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.content = null;
    target.recyclerView = null;

    addNewPicView.setOnClickListener(null);
    addNewPicView = null;
  }
}
