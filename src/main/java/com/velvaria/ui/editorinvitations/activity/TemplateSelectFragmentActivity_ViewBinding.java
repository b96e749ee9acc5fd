/*
 * Wires TemplateSelectFragmentActivity's view fields and click handling to its layout. The
 * constructor looks up each required view under a root view and stores it on the activity's
 * fields. For six of those views it also attaches a debouncing click listener that forwards to the
 * activity's onViewClicked, so that method must tell the taps apart by the clicked view. The
 * clickable views are kept here so unbind can detach their listeners; unbind also clears the
 * activity's fields and may run only once per binding.
 */
package com.velvaria.ui.editorinvitations.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvaria.R;

public class TemplateSelectFragmentActivity_ViewBinding implements Unbinder {
  private TemplateSelectFragmentActivity target;

  /**
   * Each of the six click fields holds a view whose listener was set in the constructor, kept only
   * so unbind can remove it again.
   */
  private View singleTitleClickView;

  private View twoTitleClickView;

  private View moreTitleClickView;

  private View threeTitleClickView;

  private View selectVideoClickView;

  private View pagerBackClickView;

  @UiThread
  public TemplateSelectFragmentActivity_ViewBinding(TemplateSelectFragmentActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateSelectFragmentActivity_ViewBinding(final TemplateSelectFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.invitation_select_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.singlePic, "field 'singleTitleView' and method 'onViewClicked'");
    target.singleTitleView = Utils.castView(view, R.id.singlePic, "field 'singleTitleView'", TextView.class);
    singleTitleClickView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before doClick runs, so a quick
    // double tap doesn't reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.singleTitleLineView = Utils.findRequiredViewAsType(source, R.id.singlePicSelect, "field 'singleTitleLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.twoPic, "field 'twoTitleView' and method 'onViewClicked'");
    target.twoTitleView = Utils.castView(view, R.id.twoPic, "field 'twoTitleView'", TextView.class);
    twoTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.twoTitleLineView = Utils.findRequiredViewAsType(source, R.id.twoPicSelect, "field 'twoTitleLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.morePic, "field 'moreTitleView' and method 'onViewClicked'");
    target.moreTitleView = Utils.castView(view, R.id.morePic, "field 'moreTitleView'", TextView.class);
    moreTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moreTitleLineView = Utils.findRequiredViewAsType(source, R.id.morePicSelect, "field 'moreTitleLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.threePic, "field 'threeTitleView' and method 'onViewClicked'");
    target.threeTitleView = Utils.castView(view, R.id.threePic, "field 'threeTitleView'", TextView.class);
    threeTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.threeTitleLineView = Utils.findRequiredViewAsType(source, R.id.threePicSelect, "field 'threeTitleLineView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_video, "field 'selectVideo' and method 'onViewClicked'");
    target.selectVideo = Utils.castView(view, R.id.select_video, "field 'selectVideo'", TextView.class);
    selectVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.selectVideoLine = Utils.findRequiredViewAsType(source, R.id.more_select_video, "field 'selectVideoLine'", TextView.class);
    // The back view has no field on the activity; it is looked up only to receive a click
    // listener, and all six listeners share onViewClicked.
    view = Utils.findRequiredView(source, R.id.pager_back, "method 'onViewClicked'");
    pagerBackClickView = view;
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
    TemplateSelectFragmentActivity target = this.target;
    // A second unbind throws here, because the first one cleared target before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.singleTitleView = null;
    target.singleTitleLineView = null;
    target.twoTitleView = null;
    target.twoTitleLineView = null;
    target.moreTitleView = null;
    target.moreTitleLineView = null;
    target.threeTitleView = null;
    target.threeTitleLineView = null;
    target.selectVideo = null;
    target.selectVideoLine = null;

    // Listeners are removed from the kept views so those views no longer reach the activity
    // through the anonymous listeners.
    singleTitleClickView.setOnClickListener(null);
    singleTitleClickView = null;
    twoTitleClickView.setOnClickListener(null);
    twoTitleClickView = null;
    moreTitleClickView.setOnClickListener(null);
    moreTitleClickView = null;
    threeTitleClickView.setOnClickListener(null);
    threeTitleClickView = null;
    selectVideoClickView.setOnClickListener(null);
    selectVideoClickView = null;
    pagerBackClickView.setOnClickListener(null);
    pagerBackClickView = null;
  }
}
