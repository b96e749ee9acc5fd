/*
 * Binds WelcomeActivity's fields to views found under a source view and routes clicks on
 * welcome_page and txtJump to target.onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. unbind clears the target's fields and both click listeners and may run
 * once; a second call throws IllegalStateException.
 */
package com.velvaria.ui.welcome;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are set to null.
   */
  private View welcomePageView;
  private View txtJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source.
    view = Utils.findRequiredView(source, R.id.welcome_page, "field 'welcomePage' and method 'onViewClicked'");
    target.welcomePage = Utils.castView(view, R.id.welcome_page, "field 'welcomePage'", ImageView.class);
    welcomePageView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtJump, "field 'txtJump' and method 'onViewClicked'");
    target.txtJump = Utils.castView(view, R.id.txtJump, "field 'txtJump'", TextView.class);
    txtJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound as plain Views with no cast and no listener.
    target.layoutVideo = Utils.findRequiredView(source, R.id.layout_video, "field 'layoutVideo'");
    target.llcontent = Utils.findRequiredView(source, R.id.ll_content, "field 'llcontent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomePage = null;
    target.txtJump = null;
    target.layoutVideo = null;
    target.llcontent = null;

    welcomePageView.setOnClickListener(null);
    welcomePageView = null;
    txtJumpView.setOnClickListener(null);
    txtJumpView = null;
  }
}
