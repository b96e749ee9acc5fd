/*
 * Shows a month calendar that marks the days loaded for that month, with a sliding panel giving
 * details of the chosen day and, when the page type is "0", a button that submits a hotel schedule
 * query for that day. initView reads the intent extras and sets the title, and initData wires the
 * calendar listeners, sets calendarDate to today and requests that month's data. A successful
 * reply replaces calendarEntities, redraws the marks and opens the detail for calendarDate.
 * Clicking a day or turning the month changes calendarDate, and replies for any other month are
 * discarded. Pending requests are cancelled in onDestroy.
 */
package com.velvaria.ui.homepage;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.entity.CalendarEntity;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceBookParam;
import com.velvaria.entity.shence.ShenceHotelPage;
import com.velvaria.entity.shence.ShenceHotelParam;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.InvitationTitleView;
import com.velvaria.widget.KCalendar;
import com.mjhttplibrary.base.MJBaseHttpResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.collection.ArrayMap;
import app.hotel.api.HotelApiManager;
import app.util.DateFormatter;
import app.core.util.DateUtils;
import app.util.LoadingDialogHelper;
import app.util.Logger;
import app.core.util.StringUtils;
import app.util.UserManager;
import app.util.VerifyCodeTimer;
import app.core.util.analytics.ShenceTracker;
import ui.scroll.ScrollListener;
import app.http.HttpCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ScheduleSearchActivity extends BaseActivity {

    /**
     * Intent extra keys read in initTitleBar.
     */
    private static final String SCHEDULE_HOTEL_ID = "hotelId";
    private static final String SCHEDULE_HOTEL_NAME = "hotelName";
    private static final String SCHEDULE_CURRENTPAGE = "currentPage";

    /**
     * Touch start and end points for onTouchEvent; only the Y values are compared.
     */
    private float downX = 0;
    private float downY = 0;
    private float upX = 0;
    private float upY = 0;

    @BindView(R.id.popupwindow_calendar)
    public KCalendar calendar;
    @BindView(R.id.popupwindow_calendar_month)
    public TextView popupwindow_calendar_month;
    @BindView(R.id.graytext_bg_item)
    public TextView graytext_bg_item;
    @BindView(R.id.schedule_search_detail_item)
    public FrameLayout scheduleSearchDetailItem;
    @BindView(R.id.schedule_search_yangli)
    public TextView scheduleSearchYangli;
    @BindView(R.id.schedule_search_yi)
    public TextView scheduleSearchYi;
    @BindView(R.id.schedule_search_ji)
    public TextView scheduleSearchJi;
    @BindView(R.id.netLayout)
    public View networkLayout;
    @BindView(R.id.search_all_hotel_schedule)
    public View search_all_hotel_schedule;
    @BindView(R.id.calender_scrollview)
    public VelvariaScrollView calenderScrollview;
    @BindView(R.id.titlebar)
    public InvitationTitleView titlebar;
    /**
     * Date sent as start_date by the schedule query; showDateDetail and same-month calendar clicks
     * overwrite it.
     */
    private String selectedDate = " ";
    private String hotelId = "";
    private String hotelName = "";
    // 标记类型 0：档期查询 1：吉日
    private String pageType;
    private String currentPage = "";

    /**
     * Set to today in setupCalendar, to the first day of the month when the month turns, and to
     * the day clicked; it decides which month reply is accepted and which day parseCalendarJson
     * shows.
     */
    private String calendarDate = null; // 当前日期

    /**
     * Entries of the month currently loaded; each accepted reply replaces the whole list.
     */
    private List<CalendarEntity> calendarEntities = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.schedule_search;
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    @Override
    public void initData() {
        setupCalendar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests under these tags once the activity is destroyed.
        HotelApiManager.getInstance(this).cancelRequests("getJiRi");
        HotelApiManager.getInstance(this).cancelRequests("searchHotelSchedule");
    }

    /**
     * 添加日历视图
     */
    private void setupCalendar() {

        // Month header with the month padded to two digits: month 3 shows "03", while month 11
        // shows "11".
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + (calendar.getCalendarMonth() >= 10 ? calendar.getCalendarMonth() : ("0" + calendar.getCalendarMonth())) + "月"); // 当月
        // 若传入日期不为空，则选中该日期
        if (calendarDate != null) {
            // For text in yyyy-MM-dd form, the year is the part before the first dash, and the
            // month is the part between the first and last dashes, so "07" parses to 7.
            int year = Integer.parseInt(calendarDate.substring(0, calendarDate.indexOf("-")));
            int month = Integer.parseInt(calendarDate.substring(calendarDate.indexOf("-") + 1, calendarDate.lastIndexOf("-")));
            popupwindow_calendar_month.setText(year + "年" + (month >= 10 ? month : ("0" + month)) + "月");
            calendar.showCalendar(year, month);// 当月
            calendar.setCalendarDayBgColor(calendarDate, R.drawable.rili_xz, false);
        }
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() { // 点击日历回调
            public void onCalendarClick(int row, int col, String dateFormat) {
                // The grid can show days of the neighbouring months, so the month of the clicked
                // date decides whether the view turns back, turns forward, or stays put.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));
                // The -11 case covers a year change: with January shown and a December day
                // clicked, 1 - 12 = -11, so the view turns back a month.
                if (calendar.getCalendarMonth() - month == 1//点击了上一个月的日期（含跨年）
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth(false);// 上一月--上一个月
                    if (!StringUtils.isEmpty(dateFormat)) {
                        // Requests the month that holds the clicked date, which is the month just
                        // turned to.
                        loadMonthData(dateFormat);
                    } else {
                        //获取日历中年、月
                        calendar.setCalendarDate();
                    }
                } else if (month - calendar.getCalendarMonth() == 1//点击了下一个月的日期（含跨年）
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth(false);
                    if (!StringUtils.isEmpty(dateFormat)) {
                        loadMonthData(dateFormat);
                    } else {
                        //获取日历中年、月
                        calendar.setCalendarDate();
                    }
                } else {
                    // Same-month click: clear every highlight, highlight the clicked day, make it
                    // calendarDate, and fill the panel from the loaded entries.
                    calendar.removeAllBgColor(false);
                    calendar.setCalendarDayBgColor(dateFormat, R.drawable.rili_xz, true);
                    setCalendarDate(dateFormat);
                    showDateDetail(getCalendarDate());
                    selectedDate = getCalendarDate();
                    if (null != scheduleSearchDetailItem) {
                        // Whichever branch runs, the panel ends up visible. When it is already
                        // open, the out and then in animations replay it for the new day.
                        if (View.GONE == scheduleSearchDetailItem.getVisibility()) {
                            scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_in));
                            scheduleSearchDetailItem.setVisibility(View.VISIBLE);
                        } else {
                            scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_out));
                            scheduleSearchDetailItem.setVisibility(View.GONE);
                            scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_in));
                            scheduleSearchDetailItem.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() { // 日历日期变化监听
            public void onCalendarDateChanged(int year, int month) {
                // Fired when the shown month changes; it updates the header and loads the new
                // month.
                popupwindow_calendar_month.setText(year + "年" + (month >= 10 ? month : ("0" + month)) + "月");
                String monthStr = String.valueOf(month);
                String yearStr = String.valueOf(year);
                // Builds the first day of the month with the month padded, so year Y and month 3
                // give "Y-03-01".
                String dateStr = yearStr + "-" + (monthStr.length() < 2 ? ("0" + monthStr) : monthStr) + "-01";
                if (!StringUtils.isEmpty(dateStr)) {
                    // Set before the fetch so that formatMonthKey of the reply's month matches
                    // calendarDate and the reply is accepted.
                    setCalendarDate(dateStr);
                    loadMonthData(dateStr);
                }
            }
        });


        // java.sql.Date extends java.util.Date, so SimpleDateFormat formats the current time as
        // yyyy-MM-dd.
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        calendarDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        // First load, for the current month.
        fetchCalendarMonth(calendarDate);
        calenderScrollview.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The offline banner is refreshed on every scroll, from the current network state.
                if(StringUtils.isNetworkAvailable(ScheduleSearchActivity.this)) {
                    networkLayout.setVisibility(View.GONE);
                }else {
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStart() {
                
            }

            @Override
            public void onPullProgress(float xLast, float xCur, float yLast, float yCur) {
                // A downward pull (Y increasing) hides the detail panel, and an upward pull shows
                // it again.
                if(yCur>yLast) {
                    scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_out));
                    scheduleSearchDetailItem.setVisibility(View.GONE);
                }else{
                    scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_in));
                    scheduleSearchDetailItem.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests the data for the yyyyMM month of value. Its callback checks the month against
     * calendarDate at reply time, not at request time.
     */
    private void fetchCalendarMonth(String value) {
        HotelApiManager.getInstance(this).getLuckyDays(formatMonthKey(value), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String msg, String stamp) {
                        // A reply for a month no longer shown (the month was turned meanwhile) is dropped.
                        if (!formatMonthKey(value).equals(formatMonthKey(calendarDate))) {
                            return;
                        }
                        if (StringUtils.isEmpty(msg)) {
                        } else {
                            // The body's "data" object is handed on as text. A malformed body
                            // throws here, and the exception is only printed, so the previous
                            // marks stay as they were.
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                JSONObject dateObjects = jsonObject.getJSONObject("data");
                                parseCalendarJson(dateObjects.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String errorStr) {
                        // A failed request is only logged; calendarEntities and the marks stay
                        // unchanged.
                        Logger.logDebug("onFailure", "errorResponse");
                    }
                }
        );
    }

    private void searchHotelSchedule(String desDate, String hotelId) {
        // Request parameters: city, user id and mobile from UserManager, plus the chosen start
        // date and the hotel id taken from the intent.
        ArrayMap<String, String> paramValues = new ArrayMap<>();
        paramValues.put("city_id", UserManager.getCityId());
        paramValues.put("start_date", desDate);
        paramValues.put("uid", UserManager.getUid());
        paramValues.put("mobile", UserManager.getMobile());
        paramValues.put("hotel_id", hotelId);
        HotelApiManager.getInstance(this).searchHotelSchedule(paramValues, new HttpCallback<MJBaseHttpResult<String>>() {
            @Override
            public void onFailure(String errorStr) {
                // The loading dialog is dismissed in both callbacks, whatever the result.
                LoadingDialogHelper.getInstance().dismiss();
            }

            @Override
            public void onSuccess(MJBaseHttpResult<String> result, String stamp) {
                LoadingDialogHelper.getInstance().dismiss();
                if (result.getError() == 0) {//0请求成功
                    //接口操作结果，true成功，false失败
                    String isSuccess = result.getData();
                    // A non-zero error code ends after the dismiss, with no message. With code 0,
                    // data that is empty or "false" shows the server's message as a toast.
                    if (StringUtils.isNotEmpty(isSuccess) && !"false".equals(isSuccess)) {
                        Intent intent = new Intent();
                        // The activity is started from the application context rather than from
                        // this activity, and Android requires FLAG_ACTIVITY_NEW_TASK when starting
                        // from a non-activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(GaudetenetApplication.getApplication(), ScheduleSearchCommitActivity.class);
                        GaudetenetApplication.getApplication().startActivity(intent);
                    } else {
                        VerifyCodeTimer.showToast(result.getMessage(), 1);
                    }
                }
            }
        });
    }

    /**
     * 全量查询档期
     * @param date
     */
    private void trackScheduleQuery(String date){
        // Records the schedule query event with the page taken from the intent, fixed labels, the
        // hotel's name and id, and the given date. The caller passes calendarDate, while the
        // request itself uses selectedDate.
        ShenceBaseParam param = new ShenceBaseParam(currentPage,"咨询档期");
        param.setButtonName("查询酒店档期");
        ShenceHotelPage hotelPage = new ShenceHotelPage("HotelSchedulePage");
        ShenceHotelParam hotelParam = new ShenceHotelParam();
        hotelParam.setHotel_name(hotelName);
        hotelParam.setHotel_id(hotelId);
        hotelParam.setSchedule_time(date);
        hotelPage.setHotelParam(hotelParam);
        ShenceBookParam bookParam = new ShenceBookParam();
        bookParam.setNeed_type("酒店");
        bookParam.setBook_type("电话");
        hotelPage.setBookParam(bookParam);
        ShenceTracker.INSTANCE.track(param,hotelPage);
    }

    @OnClick({R.id.popupwindow_calendar_last_month, R.id.popupwindow_calendar_next_month, R.id.search_schedule_close, R.id.search_all_hotel_schedule})
    public void onViewClicked(View view) {
        // Shared click handler for the month arrows, the panel close button and the query button,
        // told apart by view id.
        switch (view.getId()) {
            case R.id.popupwindow_calendar_last_month:
                calendar.lastMonth(true);
                break;
            case R.id.popupwindow_calendar_next_month:
                calendar.nextMonth(true);
                break;
            case R.id.search_schedule_close:
                if (null != scheduleSearchDetailItem) {
                    scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_out));
                    scheduleSearchDetailItem.setVisibility(View.GONE);
                }
                break;
            case R.id.search_all_hotel_schedule:
                // The query runs only when StringUtils.isNotFastClick allows it, so a rapid second
                // tap sends nothing.
                if(StringUtils.isNotFastClick()) {
                    trackScheduleQuery(calendarDate);
                    searchHotelSchedule(selectedDate, hotelId);
                }
                break;
            default:
                break;
        }
    }


    private void showDateDetail(String date) {


        // Linear search for the entry whose jiri_date equals date. If none matches, the fresh
        // CalendarEntity is shown instead, so the panel gets that object's default values.
        CalendarEntity entity = new CalendarEntity();
        for (int i = 0; i < calendarEntities.size(); i++) {
            CalendarEntity calendarEntity = calendarEntities.get(i);
            if (calendarEntity.getJiri_date().equals(date)) {
                entity = calendarEntity;
                break;
            }
        }
        //构建详细日历信息
        StringBuilder detail = new StringBuilder();
        // Summary line made of the gongli, nongli and week fields, separated by single spaces.
        detail.append(entity.getGongli())
                .append(" ")
                .append(entity.getNongli())
                .append(" ")
                .append(entity.getWeek());
        scheduleSearchYangli.setText(detail);
        scheduleSearchYi.setText(entity.getYi());
        scheduleSearchJi.setText(entity.getJi());
        // The day shown always becomes the day a schedule query would send.
        selectedDate = date;
        if (null != scheduleSearchDetailItem) {
            if (View.GONE == scheduleSearchDetailItem.getVisibility()) {
                scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                scheduleSearchDetailItem.setVisibility(View.VISIBLE);
            } else {
                scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
                scheduleSearchDetailItem.setVisibility(View.GONE);
                scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
                scheduleSearchDetailItem.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadMonthData(String date) {
        // Month loading has no step of its own; the month of date is fetched directly.
        fetchCalendarMonth(date);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no child view consumed. A drag that
        // ends lower than it began (up Y greater than down Y) closes the detail panel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            //判断是否是向下拖放
            if (upY > downY) {
                if (null != scheduleSearchDetailItem) {
                    scheduleSearchDetailItem.setAnimation(AnimationUtils.loadAnimation(ScheduleSearchActivity.this, R.anim.push_bottom_out));
                    scheduleSearchDetailItem.setVisibility(View.GONE);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Static forwarders that let code holding an instance reach the private members below; the two
     * setters return the value they were given.
     */
    public static String getCalendarDate(ScheduleSearchActivity activity) {
        return activity.getCalendarDate();
    }

    public static String setCalendarDate(ScheduleSearchActivity activity, String mCalendarDate) {
        activity.setCalendarDate(mCalendarDate);
        return mCalendarDate;
    }

    public static void loadMonthData(ScheduleSearchActivity activity, String mDate) {
        activity.loadMonthData(mDate);
    }

    public static void showDateDetail(ScheduleSearchActivity activity, String mDate) {
        activity.showDateDetail(mDate);
    }

    public static String setSelectedDate(ScheduleSearchActivity activity, String mSelectedDate) {
        activity.selectedDate = mSelectedDate;
        return mSelectedDate;
    }

    /**
     * Turns yyyy-MM-dd text into a yyyyMM key. It serves both as the request parameter and as the
     * test that a reply still matches the shown month.
     */
    public String formatMonthKey(String createtime) {
        DateUtils dataUtil = new DateUtils();
        java.util.Date date = DateUtils.parseDate(createtime, "yyyy-MM-dd");
        return DateUtils.formatDate(date, "yyyyMM");
    }

    /**
     * 当月农历
     *
     * @param msg
     */
    public void parseCalendarJson(String msg) {
        // A blank body is ignored. Otherwise it must hold a "jiris" object, because org.json
        // getJSONObject throws when the key is missing and the exception is only printed.
        if (StringUtils.isBlank(msg)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(msg);
            JSONObject jiris = object.getJSONObject("jiris");
            if (jiris != null && StringUtils.isNotEmpty(jiris.toString())) {
                // The list is replaced in full before the marks are redrawn, so markCalendar and
                // showDateDetail see only this month.
                calendarEntities.clear();
                calendarEntities.addAll(CalendarEntity.getDTOList(jiris.toString()));
                markCalendar();
                // Each accepted month load opens the panel for calendarDate: today on the first
                // load, or the first day of a month that was turned to.
                showDateDetail(calendarDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void markCalendar() {
        // Old marks are cleared first, so a month change leaves no marks from the previous month.
        calendar.removeAllMarks();
        List<String> markDate = new ArrayList<>();//标记宜婚嫁的日期列表
        Map<String, String> markNongLi = new HashMap<>();//标记农历日期及号数
        for (int i = 0; i < calendarEntities.size(); i++) {
            CalendarEntity calendarEntity = calendarEntities.get(i);
            String status = calendarEntity.getYi_hunjia();
            if ("1".equals(status)) {
                markDate.add(calendarEntity.getJiri_date());
            }
            // Every loaded date gets its lunar day text, whether or not it is marked.
            markNongLi.put(calendarEntity.getJiri_date(),
                    DateFormatter.getLunarDay(calendarEntity.getJiri_date(),
                            DateFormatter.DEFAULT_FORMAT));
        }
        calendar.addMarks(markDate, 0, false);
        calendar.addAllNongLis(markNongLi);
    }

    private String getCalendarDate() {
        return calendarDate;
    }

    private void setCalendarDate(String calendarDate) {
        this.calendarDate = calendarDate;
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        // Closes the page, then reports the click to the analytics helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initTitleBar() {
        // All four values come from the intent extras, so the activity must be started with a
        // bundle. The hotel id is read as a Serializable and cast to String.
        hotelId = (String) getIntent().getExtras().getSerializable(SCHEDULE_HOTEL_ID);//酒店id
        hotelName = getIntent().getExtras().getString(SCHEDULE_HOTEL_NAME);
        currentPage = getIntent().getExtras().getString(SCHEDULE_CURRENTPAGE);
        pageType = getIntent().getExtras().getString("type");
        // Only type "0" shows the schedule query title and button. Any other value, including a
        // missing one, shows the other title and hides the button.
        if("0".equals(pageType)) {
            //档期查看类型为全量查询时，显示头部标题与底部查询按钮
            titlebar.setTitle("档期查询");
            search_all_hotel_schedule.setVisibility(View.VISIBLE);
        }else {
            titlebar.setTitle("黄道吉日");//当前页面(跟其它页面共用)的标题
            search_all_hotel_schedule.setVisibility(View.GONE);
        }
        titlebar.setLeftListener(v -> onBackClicked(v));
    }
}
