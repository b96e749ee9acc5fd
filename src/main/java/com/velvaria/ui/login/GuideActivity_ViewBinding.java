/*
 * Binds the four GuideActivity views by id and sends clicks on iv_go and iv_pass to onViewClicked.
 * The one-argument constructor searches the window's decor view. unbind clears the fields and
 * listeners, and it can run only once.
 */
package com.velvaria.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GuideActivity target;

  /**
   * Kept so that unbind can remove the listener it added.
   */
  private View ivGoView;

  private View ivPassView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has the wrong type; the description string names
    // the field in that error.
    target.whatsnewViewpager = Utils.findRequiredViewAsType(source, R.id.whatsnew_viewpager, "field 'whatsnewViewpager'", ViewPager.class);
    target.llRectContainer = Utils.findRequiredViewAsType(source, R.id.ll_rect_container, "field 'llRectContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass, "field 'ivPass' and method 'onViewClicked'");
    target.ivPass = Utils.castView(view, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    ivPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatsnewViewpager = null;
    target.llRectContainer = null;
    target.ivGo = null;
    target.ivPass = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    ivPassView.setOnClickListener(null);
    ivPassView = null;
  }
}
