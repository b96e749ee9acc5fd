/*
 * Looks up the hotel home page's views by id and stores them in the fragment's fields. These cover
 * the intro image and expandable text, the case lists, the calendar with its month and year
 * labels, the question pager with its dot container and labels, and the nearby-hotel list. Taps on
 * the case-more arrow are routed to onViewClicked. unbind clears every field and the listener, and
 * nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.velvaria.ui.hotel.fragment;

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

import com.haibin.calendarview.CalendarView;
import com.velvaria.R;
import com.velvaria.widget.ExpandTextView;

public class HotelHomePageFragment_ViewBinding implements Unbinder {
  private HotelHomePageFragment target;

  /**
   * Kept only so unbind can detach the listener; the arrow has no field in the fragment.
   */
  private View caseMoreArrow;

  @UiThread
  public HotelHomePageFragment_ViewBinding(final HotelHomePageFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup fails if the id is missing or the view is of another class, so layout
    // changes must keep these ids and types.
    target.ivHotelIntro = Utils.findRequiredViewAsType(source, R.id.iv_hotel_intro, "field 'ivHotelIntro'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandTextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_hotel_detail, "field 'txtDetail'", TextView.class);
    // llJingCase and layoutQuestion are bound as plain View, so any view class is accepted for
    // them.
    target.llJingCase = Utils.findRequiredView(source, R.id.llJingCase, "field 'llJingCase'");
    target.recyclerHotelCase = Utils.findRequiredViewAsType(source, R.id.recyclerHotelCase, "field 'recyclerHotelCase'", RecyclerView.class);
    target.recyclerJingCase = Utils.findRequiredViewAsType(source, R.id.recyclerJingCase, "field 'recyclerJingCase'", RecyclerView.class);
    target.llHotelCase = Utils.findRequiredViewAsType(source, R.id.llHotelCase, "field 'llHotelCase'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.llYearMonth = Utils.findRequiredViewAsType(source, R.id.llYearMonth, "field 'llYearMonth'", RelativeLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.imgCalenderBg = Utils.findRequiredViewAsType(source, R.id.imgCalenderBg, "field 'imgCalenderBg'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    // This CalendarView is the widget from com.haibin.calendarview, not the Android framework one.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.layoutQuestion = Utils.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion'");
    // recycle_question is bound as a ViewPager despite its name, so the layout must declare it as
    // one.
    target.recyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recycle_question, "field 'recyclerQuestion'", ViewPager.class);
    // points is taken only as a ViewGroup, so any container type works in the layout.
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", ViewGroup.class);
    target.txtQuestionCount = Utils.findRequiredViewAsType(source, R.id.txt_question_count, "field 'txtQuestionCount'", TextView.class);
    target.txtQuestionRecommend = Utils.findRequiredViewAsType(source, R.id.txt_question_recommend, "field 'txtQuestionRecommend'", TextView.class);
    target.txtQuestionMoreArrow = Utils.findRequiredViewAsType(source, R.id.txt_question_more_arrow, "field 'txtQuestionMoreArrow'", TextView.class);
    target.llNearHotel = Utils.findRequiredViewAsType(source, R.id.llNearHotel, "field 'llNearHotel'", LinearLayout.class);
    target.recyclerNearHotel = Utils.findRequiredViewAsType(source, R.id.recyclerNearHotel, "field 'recyclerNearHotel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCaseMoreArrow, "method 'onViewClicked'");
    caseMoreArrow = view;
    // The tapped view is passed through, so onViewClicked can tell which view was tapped; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before nulling the field lets the clearing below run while
    // any later unbind fails.
    HotelHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHotelIntro = null;
    target.tvContent = null;
    target.txtDetail = null;
    target.llJingCase = null;
    target.recyclerHotelCase = null;
    target.recyclerJingCase = null;
    target.llHotelCase = null;
    target.tvRecommend = null;
    target.llYearMonth = null;
    target.tvMonth = null;
    target.imgCalenderBg = null;
    target.tvYear = null;
    target.calendarView = null;
    target.layoutQuestion = null;
    target.recyclerQuestion = null;
    target.points = null;
    target.txtQuestionCount = null;
    target.txtQuestionRecommend = null;
    target.txtQuestionMoreArrow = null;
    target.llNearHotel = null;
    target.recyclerNearHotel = null;

    // Removing the listener drops the arrow view's reference to the fragment.
    caseMoreArrow.setOnClickListener(null);
    caseMoreArrow = null;
  }
}
