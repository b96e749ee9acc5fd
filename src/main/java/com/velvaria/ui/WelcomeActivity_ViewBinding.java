/*
 * Attaches WelcomeActivity's two views. It looks up welcome_page and txtJump under a root view,
 * stores them in the activity's fields and sends clicks on either to onViewClicked through
 * debounced listeners. unbind undoes this and may run only once.
 */
package com.velvaria.ui;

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

  private View welcomePageView;
  private View txtJumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the layout; the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.welcome_page, "field 'welcomePage' and method 'onViewClicked'");
    target.welcomePage = Utils.castView(view, R.id.welcome_page, "field 'welcomePage'", ImageView.class);
    welcomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtJump, "field 'txtJump' and method 'onViewClicked'");
    target.txtJump = Utils.castView(view, R.id.txtJump, "field 'txtJump'", TextView.class);
    txtJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomePage = null;
    target.txtJump = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    welcomePageView.setOnClickListener(null);
    welcomePageView = null;
    txtJumpView.setOnClickListener(null);
    txtJumpView = null;
  }
}
