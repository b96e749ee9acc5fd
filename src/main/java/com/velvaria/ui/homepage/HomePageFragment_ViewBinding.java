/*
 * Wires the home page fragment to the views of its inflated layout and tears that wiring down
 * again. The constructor looks up each required view in the given root, stores it in the
 * fragment's fields and attaches click handlers. Eleven views get handlers, and all of them
 * forward to the fragment's single onViewClicked method. unbind must run once, after construction:
 * it nulls every fragment field, removes every listener and marks the binding cleared, so a second
 * call throws.
 */
package com.velvaria.ui.homepage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.R;
import com.velvaria.widget.HorizontalRecyclerView;
import com.velvaria.widget.MyGridView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private HomePageFragment target;

  /**
   * Each of these eleven fields keeps a view that has a click listener, so unbind can remove that
   * listener later.
   */
  private View ivAdsTopLeftView;

  private View ivAdsTopRightView;

  private View ivAdsBottomLeftView;

  private View ivAdsBottomMiddleView;

  private View ivAdsBottomRightView;

  /**
   * btnMijdtai and the five arrow views below have no field on the fragment, so these private
   * fields are their only stored references.
   */
  private View btnMijdtaiView;

  private View txtQuestionMoreArrowView;

  private View txtTopicMoreArrowView;

  private View txtWeddinggoodMoreArrowView;

  private View txtMoreArrowView;

  private View txtCaseMoreArrowView;

  /**
   * Needs the fragment's inflated root view as source, since there is no single-argument form.
   * Every lookup is a required one, so a layout lacking any of these ids stops the binding with an
   * exception naming the field.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, so the same instance can be
    // cast, saved and wired.
    View view;
    // The description string only feeds the exception message if the id is missing or the view is
    // not a SliderLayout.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.sliderLayout, "field 'sliderLayout'", SliderLayout.class);
    target.gvTags = Utils.findRequiredViewAsType(source, R.id.gv_tags, "field 'gvTags'", MyGridView.class);
    // Bound as a plain View with no cast, so any view type under include_zone is accepted.
    target.llActZone = Utils.findRequiredView(source, R.id.include_zone, "field 'llActZone'");
    // The view is looked up once, then cast for the fragment field. The same instance is saved
    // here and gets the listener, so the field and the listener refer to one view.
    view = Utils.findRequiredView(source, R.id.iv_ads_top_left, "field 'ivAdsTopLeft' and method 'onViewClicked'");
    target.ivAdsTopLeft = Utils.castView(view, R.id.iv_ads_top_left, "field 'ivAdsTopLeft'", ImageView.class);
    ivAdsTopLeftView = view;
    // The debouncing listener drops rapid repeat clicks. Every handler calls the same
    // onViewClicked, so the fragment must tell the sources apart by the view passed in, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ads_top_right, "field 'ivAdsTopRight' and method 'onViewClicked'");
    target.ivAdsTopRight = Utils.castView(view, R.id.iv_ads_top_right, "field 'ivAdsTopRight'", ImageView.class);
    ivAdsTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lladstop = Utils.findRequiredViewAsType(source, R.id.lladstop, "field 'lladstop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ads_bottom_left, "field 'ivAdsBottomLeft' and method 'onViewClicked'");
    target.ivAdsBottomLeft = Utils.castView(view, R.id.iv_ads_bottom_left, "field 'ivAdsBottomLeft'", ImageView.class);
    ivAdsBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ads_bottom_middle, "field 'ivAdsBottomMiddle' and method 'onViewClicked'");
    target.ivAdsBottomMiddle = Utils.castView(view, R.id.iv_ads_bottom_middle, "field 'ivAdsBottomMiddle'", ImageView.class);
    ivAdsBottomMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ads_bottom_right, "field 'ivAdsBottomRight' and method 'onViewClicked'");
    target.ivAdsBottomRight = Utils.castView(view, R.id.iv_ads_bottom_right, "field 'ivAdsBottomRight'", ImageView.class);
    ivAdsBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lladsbottom = Utils.findRequiredViewAsType(source, R.id.lladsbottom, "field 'lladsbottom'", LinearLayout.class);
    // The fragment field is llAds, but the layout id is ll_type2; the field takes whatever view
    // has that id.
    target.llAds = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llAds'", LinearLayout.class);
    target.layoutQuestion = Utils.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion'");
    // The field is named like a list, but it is cast to ViewPager, so the layout must hold a
    // ViewPager under recycle_question.
    target.recyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recycle_question, "field 'recyclerQuestion'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", ViewGroup.class);
    target.txtQuestionCount = Utils.findRequiredViewAsType(source, R.id.txt_question_count, "field 'txtQuestionCount'", TextView.class);
    target.layoutTopic = Utils.findRequiredView(source, R.id.layout_topic, "field 'layoutTopic'");
    target.discreteScrollView = Utils.findRequiredViewAsType(source, R.id.hstopic, "field 'discreteScrollView'", HorizontalRecyclerView.class);
    target.llMjDTai = Utils.findRequiredViewAsType(source, R.id.ll_mijdtai, "field 'llMjDTai'", RelativeLayout.class);
    target.recyclerViewMijDTai = Utils.findRequiredViewAsType(source, R.id.senses_zone_m, "field 'recyclerViewMijDTai'", HorizontalRecyclerView.class);
    target.layoutWeddingGood = Utils.findRequiredView(source, R.id.layout_weddinggood, "field 'layoutWeddingGood'");
    target.recyclerWeddingGood = Utils.findRequiredViewAsType(source, R.id.recycler_weddinggood, "field 'recyclerWeddingGood'", RecyclerView.class);
    target.layoutCase = Utils.findRequiredView(source, R.id.layout_case, "field 'layoutCase'");
    target.recyclerJingCase = Utils.findRequiredViewAsType(source, R.id.recycler_jing_case, "field 'recyclerJingCase'", RecyclerView.class);
    target.layoutNewNoteTop = Utils.findRequiredView(source, R.id.rlNewNote, "field 'layoutNewNoteTop'");
    target.llroot = Utils.findRequiredViewAsType(source, R.id.llroot, "field 'llroot'", LinearLayout.class);
    // A method-only binding: the view is found and given a listener, but nothing is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_mijdtai, "method 'onViewClicked'");
    btnMijdtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_question_more_arrow, "method 'onViewClicked'");
    txtQuestionMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_topic_more_arrow, "method 'onViewClicked'");
    txtTopicMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_weddinggood_more_arrow, "method 'onViewClicked'");
    txtWeddinggoodMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more_arrow, "method 'onViewClicked'");
    txtMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_case_more_arrow, "method 'onViewClicked'");
    txtCaseMoreArrowView = view;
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
    // Copied to a local first, so the fragment's fields can still be cleared after this.target is
    // set to null.
    HomePageFragment target = this.target;
    // Calling unbind a second time lands here, because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the views be garbage-collected while the fragment object
    // lives on, for example when its view is destroyed but the fragment is kept.
    target.sliderLayout = null;
    target.gvTags = null;
    target.llActZone = null;
    target.ivAdsTopLeft = null;
    target.ivAdsTopRight = null;
    target.lladstop = null;
    target.ivAdsBottomLeft = null;
    target.ivAdsBottomMiddle = null;
    target.ivAdsBottomRight = null;
    target.lladsbottom = null;
    target.llAds = null;
    target.layoutQuestion = null;
    target.recyclerQuestion = null;
    target.points = null;
    target.txtQuestionCount = null;
    target.layoutTopic = null;
    target.discreteScrollView = null;
    target.llMjDTai = null;
    target.recyclerViewMijDTai = null;
    target.layoutWeddingGood = null;
    target.recyclerWeddingGood = null;
    target.layoutCase = null;
    target.recyclerJingCase = null;
    target.layoutNewNoteTop = null;
    target.llroot = null;

    // Each anonymous listener holds the final target. Removing it from the view breaks the
    // view-to-fragment reference, and nulling the field then drops this binding's own hold on the
    // view.
    ivAdsTopLeftView.setOnClickListener(null);
    ivAdsTopLeftView = null;
    ivAdsTopRightView.setOnClickListener(null);
    ivAdsTopRightView = null;
    ivAdsBottomLeftView.setOnClickListener(null);
    ivAdsBottomLeftView = null;
    ivAdsBottomMiddleView.setOnClickListener(null);
    ivAdsBottomMiddleView = null;
    ivAdsBottomRightView.setOnClickListener(null);
    ivAdsBottomRightView = null;
    btnMijdtaiView.setOnClickListener(null);
    btnMijdtaiView = null;
    txtQuestionMoreArrowView.setOnClickListener(null);
    txtQuestionMoreArrowView = null;
    txtTopicMoreArrowView.setOnClickListener(null);
    txtTopicMoreArrowView = null;
    txtWeddinggoodMoreArrowView.setOnClickListener(null);
    txtWeddinggoodMoreArrowView = null;
    txtMoreArrowView.setOnClickListener(null);
    txtMoreArrowView = null;
    txtCaseMoreArrowView.setOnClickListener(null);
    txtCaseMoreArrowView = null;
  }
}
