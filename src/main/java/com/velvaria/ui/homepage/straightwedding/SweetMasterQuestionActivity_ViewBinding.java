/*
 * Wires SweetMasterQuestionActivity's views and its click handler from the layout, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * one fills questionListview, titlebar and textView, and routes clicks on woyaowen through a
 * debouncing listener to target.onclick. unbind nulls those fields and the listener; a second call
 * throws IllegalStateException because target is already null.
 */
package com.velvaria.ui.homepage.straightwedding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class SweetMasterQuestionActivity_ViewBinding implements Unbinder {
  private SweetMasterQuestionActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View woyaowenView;

  @UiThread
  public SweetMasterQuestionActivity_ViewBinding(SweetMasterQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SweetMasterQuestionActivity_ViewBinding(final SweetMasterQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.questionListview = Utils.findRequiredViewAsType(source, R.id.question_listview, "field 'questionListview'", ListView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // A single lookup serves both the textView field and the click binding.
    view = Utils.findRequiredView(source, R.id.woyaowen, "field 'textView' and method 'onclick'");
    target.textView = Utils.castView(view, R.id.woyaowen, "field 'textView'", TextView.class);
    woyaowenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SweetMasterQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionListview = null;
    target.titlebar = null;
    target.textView = null;

    woyaowenView.setOnClickListener(null);
    woyaowenView = null;
  }
}
