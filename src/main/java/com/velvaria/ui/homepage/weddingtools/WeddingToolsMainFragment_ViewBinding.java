/*
 * Binds WeddingToolsMainFragment's title bar and seven text entries to its layout, and routes a
 * click on any of the seven to the fragment's single onViewClicked method. The binding keeps its
 * own reference to each clickable view so that unbind can remove the listeners afterwards. Unlike
 * the activity binding, it has only a constructor that takes a source view, so the caller must
 * pass the fragment's inflated root view. unbind may run only once.
 */
package com.velvaria.ui.homepage.weddingtools;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;

public class WeddingToolsMainFragment_ViewBinding implements Unbinder {
  private WeddingToolsMainFragment target;

  /**
   * These seven fields exist only so unbind can detach the click listeners. The fragment's
   * TextView fields are nulled before that step, so they cannot be used for it.
   */
  private View invitationView;

  private View dateView;

  private View taskView;

  private View guideView;

  private View speechView;

  private View registerView;

  private View moreView;

  @UiThread
  public WeddingToolsMainFragment_ViewBinding(final WeddingToolsMainFragment target,
      View source) {
    this.target = target;

    View view;
    // The title bar is bound as a field only and gets no click listener here.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the method, because the view serves both.
    view = Utils.findRequiredView(source, R.id.tv_weddding_invitation, "field 'tvWedddingInvitation' and method 'onViewClicked'");
    // castView checks the type separately from the lookup, so the same untyped view can also be
    // kept for listener cleanup.
    target.tvWedddingInvitation = Utils.castView(view, R.id.tv_weddding_invitation, "field 'tvWedddingInvitation'", TextView.class);
    invitationView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps reaches
    // onViewClicked once. All seven entries share that method, which must tell them apart by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the view holds a reference to the fragment
        // until unbind removes the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_date, "field 'tvWedddingDate' and method 'onViewClicked'");
    target.tvWedddingDate = Utils.castView(view, R.id.tv_weddding_date, "field 'tvWedddingDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_task, "field 'tvWedddingTask' and method 'onViewClicked'");
    target.tvWedddingTask = Utils.castView(view, R.id.tv_weddding_task, "field 'tvWedddingTask'", TextView.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_guide, "field 'tvWedddingGuide' and method 'onViewClicked'");
    target.tvWedddingGuide = Utils.castView(view, R.id.tv_weddding_guide, "field 'tvWedddingGuide'", TextView.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_speech, "field 'tvWedddingSpeech' and method 'onViewClicked'");
    target.tvWedddingSpeech = Utils.castView(view, R.id.tv_weddding_speech, "field 'tvWedddingSpeech'", TextView.class);
    speechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_register, "field 'tvWedddingRegister' and method 'onViewClicked'");
    target.tvWedddingRegister = Utils.castView(view, R.id.tv_weddding_register, "field 'tvWedddingRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weddding_more, "field 'tvWedddingMore' and method 'onViewClicked'");
    target.tvWedddingMore = Utils.castView(view, R.id.tv_weddding_more, "field 'tvWedddingMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingToolsMainFragment target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvWedddingInvitation = null;
    target.tvWedddingDate = null;
    target.tvWedddingTask = null;
    target.tvWedddingGuide = null;
    target.tvWedddingSpeech = null;
    target.tvWedddingRegister = null;
    target.tvWedddingMore = null;

    // Removing each listener drops the views' link to the fragment through the captured target.
    // The stored view is then nulled so the binding does not hold the view either.
    invitationView.setOnClickListener(null);
    invitationView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    speechView.setOnClickListener(null);
    speechView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
