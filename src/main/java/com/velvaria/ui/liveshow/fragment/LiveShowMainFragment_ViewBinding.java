/*
 * Connects a fragment's layout to its fields. The constructor looks up each required view in
 * source, casts it and stores it on the target fragment. Six of those views also get click
 * listeners that forward to the fragment's single onClick, and they are kept here so their
 * listeners can be removed later. unbind reverses all of this: it nulls the fragment's view
 * fields, detaches the listeners and drops the target. A second unbind throws.
 */
package com.velvaria.ui.liveshow.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.velvaria.R;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.scrollablelayout.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Bound to one fragment from construction until unbind; T lets subclasses of the fragment reuse
 * the same bindings.
 */
public class LiveShowMainFragment_ViewBinding<T extends LiveShowMainFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect repeated calls.
   */
  protected T target;

  /**
   * Views that received click listeners, kept only so unbind can clear those listeners.
   */
  private View viewTvMine;

  private View viewTvTheirs;

  private View viewTvFollowed;

  private View viewIvEdite;

  private View viewRlSuperman;

  private View viewLlNews;

  /**
   * Must run on the UI thread because it touches views and sets listeners.
   */
  @UiThread
  public LiveShowMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, stored
    // and given a listener.
    View view;
    // Fails with an exception naming the field when the id is missing from source or the view has
    // a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'countView'", TextView.class);
    // The description names both the field and the method, so a missing view reports that the
    // click handler could not be bound.
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    viewTvMine = view;
    // The debouncing listener drops rapid repeat taps before calling the fragment's shared
    // onClick, which tells the tabs apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same lookup, cast and click wiring as the previous tab.
    view = Utils.findRequiredView(source, R.id.tv_theirs, "field 'tvTheirs' and method 'onClick'");
    target.tvTheirs = Utils.castView(view, R.id.tv_theirs, "field 'tvTheirs'", TextView.class);
    viewTvTheirs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_followed, "field 'tvFollowed' and method 'onClick'");
    target.tvFollowed = Utils.castView(view, R.id.tv_followed, "field 'tvFollowed'", TextView.class);
    viewTvFollowed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here to pflRoot are only assigned to the fragment and get no listener.
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.cotegaryTabLinear = Utils.findRequiredViewAsType(source, R.id.cotegary_tab_linear, "field 'cotegaryTabLinear'", LinearLayout.class);
    target.tabsHead = Utils.findRequiredViewAsType(source, R.id.tabs_head, "field 'tabsHead'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.live_view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.pflRoot = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pflRoot'", PtrClassicFrameLayout.class);
    // Edit icon, wired to the same onClick as the tabs.
    view = Utils.findRequiredView(source, R.id.iv_edite, "field 'ivEdite' and method 'onClick'");
    target.ivEdite = Utils.castView(view, R.id.iv_edite, "field 'ivEdite'", ImageView.class);
    viewIvEdite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopTips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'llTopTips'", LinearLayout.class);
    // The found view must be an InfiniteIndicatorLayout or the cast fails.
    target.marqueeRelayout = Utils.findRequiredViewAsType(source, R.id.marquee_relayout, "field 'marqueeRelayout'", InfiniteIndicatorLayout.class);
    target.gvJobs = Utils.findRequiredViewAsType(source, R.id.gv_jobs, "field 'gvJobs'", GridView.class);
    target.ivDarenbangIcon = Utils.findRequiredViewAsType(source, R.id.iv_darenbang_icon, "field 'ivDarenbangIcon'", ImageView.class);
    target.tvDaren = Utils.findRequiredViewAsType(source, R.id.tv_daren, "field 'tvDaren'", TextView.class);
    target.ivDarenhot = Utils.findRequiredViewAsType(source, R.id.iv_darenhot, "field 'ivDarenhot'", ImageView.class);
    // Looked up as a View and cast to RelativeLayout before its click listener is added.
    view = Utils.findRequiredView(source, R.id.rl_superman, "field 'rlSuperman' and method 'onClick'");
    target.rlSuperman = Utils.castView(view, R.id.rl_superman, "field 'rlSuperman'", RelativeLayout.class);
    viewRlSuperman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNewsIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_icon, "field 'ivNewsIcon'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.ivNewshot = Utils.findRequiredViewAsType(source, R.id.iv_newshot, "field 'ivNewshot'", ImageView.class);
    // The field is typed RelativeLayout even though its name starts with "ll"; the cast follows
    // the field type.
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", RelativeLayout.class);
    viewLlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view references lets the view tree be released while the fragment
    // object lives on.
    target.titlebar = null;
    target.countView = null;
    target.tvMine = null;
    target.tvTheirs = null;
    target.tvFollowed = null;
    target.llTabs = null;
    target.headLayout = null;
    target.cotegaryTabLinear = null;
    target.tabsHead = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.pflRoot = null;
    target.ivEdite = null;
    target.llTopTips = null;
    target.marqueeRelayout = null;
    target.gvJobs = null;
    target.ivDarenbangIcon = null;
    target.tvDaren = null;
    target.ivDarenhot = null;
    target.rlSuperman = null;
    target.ivNewsIcon = null;
    target.tvNews = null;
    target.ivNewshot = null;
    target.llNews = null;

    // Listeners are cleared through the stored views, not through the fragment fields nulled
    // above.
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;
    viewTvTheirs.setOnClickListener(null);
    viewTvTheirs = null;
    viewTvFollowed.setOnClickListener(null);
    viewTvFollowed = null;
    viewIvEdite.setOnClickListener(null);
    viewIvEdite = null;
    viewRlSuperman.setOnClickListener(null);
    viewRlSuperman = null;
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
