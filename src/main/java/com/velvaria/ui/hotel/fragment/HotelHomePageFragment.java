/*
 * Shows a hotel's home page as a scrolling list whose header holds a lunar wedding calendar, the
 * hotel intro, case lists, a question pager and nearby hotels, with paged detail items below.
 * createContentView inflates the layout once, binds the header through ButterKnife and builds the
 * calendar, dialogs and date picker, then requests page 1. Each home response rebinds every header
 * section and either replaces the list (refreshing) or appends to it (load-more). Month changes on
 * the calendar fetch marked days for that month, and a clicked day feeds the schedule query.
 * pageIndex, refreshing and the footer state together stop duplicate or out-of-range page loads.
 */
package com.velvaria.ui.hotel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.TrunkBranchAnnals;
import com.velvaria.R;
import com.bigkoo.pickerview.TimePickerView;
import com.velvaria.entity.CalendarEntity;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.entity.NewReplyBean;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.hotel.HotelEntify;
import com.velvaria.entity.hotel.HotelHomeListEntity;
import com.velvaria.entity.hotel.HotelHomeNewEntity;
import com.velvaria.entity.hotel.HotelOrderEntity;
import com.velvaria.entity.hotel.HotelScheduleListEntity;
import com.velvaria.ui.BaseNewFragment;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadingFooter;
import app.list.base.EndlessScrollListener;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import app.hotel.api.HotelApiManager;
import com.velvaria.ui.hotel.adapter.HotelFilterListRecycleAdapter;
import com.velvaria.ui.lexidirect.adapter.CaseListRecycleAdapter;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import app.shop.adapter.ViewListPagerAdapter;
import app.comment.api.CommentRequestManager;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.AppConfig;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DateUtils2;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import app.util.LoadingDialogHelper;
import com.velvaria.utils.LogUtils;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ToastUtils;
import com.velvaria.utils.UserUtils;
import com.velvaria.widget.ExpandTextView;
import com.velvaria.widget.WhiteNormaleActionDialog;
import com.velvaria.widget.WrapContentLinearLayoutManager;
import app.http.HttpCallback;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelHomePageFragment extends BaseNewFragment {
    RelativeLayout reLayout;
    View headerView;
    RecyclerView recyclerView;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    HotelFilterListRecycleAdapter nearHotelAdapter;
    /**
     * Two instances of the same adapter: one for the hotel's own cases and one for the general
     * cases shown when the hotel has none.
     */
    private CaseListRecycleAdapter hotelCaseAdapter;
    private CaseListRecycleAdapter jingCaseAdapter;

    @BindView(R.id.imgCalenderBg)
    ImageView imgCalenderBg;
    @BindView(R.id.iv_hotel_intro)
    ImageView ivHotelIntro;//酒店介绍图片
    @BindView(R.id.layout_question)
    View layoutQuestion;//问答区域
    /**
     * Built by bindQuestions, one inflated view per question, and handed to the pager adapter.
     */
    private List<View> questionViews;
    /**
     * One dot per question page, parallel to questionViews, so updatePointSelection can index it
     * by pager position.
     */
    private ImageView[] pointImages;
    @BindView(R.id.llHotelCase)
    LinearLayout llHotelCase;
    @BindView(R.id.llJingCase)
    View llJingCase;
    @BindView(R.id.llNearHotel)
    LinearLayout llNearHotel;
    @BindView(R.id.llYearMonth)
    RelativeLayout llYearMonth;

    private Context context;
    private View headView;
    private LiveShowMainNotitleRecycleAdapter mainAdapter;
    @BindView(R.id.points)
    ViewGroup points;
    private LoadingFooter loadingFooter;

    @BindView(R.id.recyclerHotelCase)
    RecyclerView recyclerHotelCase;
    @BindView(R.id.recyclerJingCase)
    RecyclerView recyclerJingCase;
    @BindView(R.id.recyclerNearHotel)
    RecyclerView recyclerNearHotel;
    @BindView(R.id.recycle_question)
    ViewPager recyclerQuestion;

    private HotelHomeNewEntity homeEntity;
    @BindView(R.id.tv_content)
    ExpandTextView tvContent;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.txt_hotel_detail)
    TextView txtDetail;
    @BindView(R.id.txt_question_count)
    TextView txtQuestionCount;
    @BindView(R.id.txt_question_more_arrow)
    TextView txtQuestionMoreArrow;
    @BindView(R.id.txt_question_recommend)
    TextView txtQuestionRecommend;

    private WhiteNormaleActionDialog tipDialog;//酒店询问提示弹窗
    private WhiteNormaleActionDialog dateQueryDialog;//日历日期点击弹窗
    private TimePickerView timePicker;
    /**
     * Month (yyyyMM) whose marked days were last requested; onCalendarSelect compares against it
     * to avoid refetching the same month.
     */
    private String yearMonth = "";
    /**
     * Month of the latest calendar selection, formatted yyyyMM before it is compared with
     * yearMonth.
     */
    private String selectedYearMonth = "";
    /**
     * Entries parsed from the last marked-days response; cleared and refilled on each parse.
     */
    private List<CalendarEntity> calendarEntities = new ArrayList<>();

    /**
     * Cached root view; kept across view re-creation so the page is not rebuilt or reloaded.
     */
    View contentView = null;
    /**
     * Stays empty when no arguments were set; becomes "0" when arguments exist without the key.
     */
    private String hotelId = "";
    /**
     * Server-reported total number of detail items, compared with the adapter size to decide
     * whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * One-based page number sent to the home request; load-more raises it and a failed load-more
     * lowers it back.
     */
    private int pageIndex = 1;
    private String hotelName = "";
    /**
     * Set only on a user click in the calendar as yyyy-MM-dd, and read by querySchedule.
     */
    private String selectedDate = "";//点击选中的日期
    private Long currentTimeMillis = 0l;//当前时间millis
    private Long selectedTimeMillis = 0l;//选中时间millis

    /**
     * Stores the id under "hotel_id", the same key loadArguments reads back.
     */
    public static HotelHomePageFragment newInstance(String hotelId) {
        Bundle args = new Bundle();
        args.putString("hotel_id", hotelId);
        HotelHomePageFragment fragment = new HotelHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            hotelId = args.getString("hotel_id", "0");
        }
    }

    /**
     * Builds the view only on the first call. Later calls detach the cached view from its old
     * parent and return it as is, because a view with a parent cannot be added to a new container.
     * The order matters: initViews binds the header fields that initCalendarView, initDialogs and
     * initDatePicker use. pageIndex = 1 and refreshing = true make bindHomeData clear the list
     * before adding page 1.
     */
    @Override
    public View createContentView(LayoutInflater inflater) {
        context = getActivity();
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_common_recycler, null);
            loadArguments();
            initViews(contentView);
            initCalendarView();
            initDialogs();
            initDatePicker();
            pageIndex = 1;
            refreshing = true;
            LoadingDialogHelper.getInstance().show(getActivity(), getString(R.string.tips_loadind));
            loadHomeData();
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        return contentView;
    }


    /**
     * The outer layout is shared, so the header is added as a header view of mainAdapter. The
     * ButterKnife fields point into that header and are only valid after the bind call below.
     * removeHeader runs first so only one header is ever attached.
     */
    private void initViews(View root) {
        reLayout = (RelativeLayout) root.findViewById(R.id.re_layout);//最外层布局
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        headerView = root.findViewById(R.id.headerView);
        reLayout.setBackgroundResource(R.color.color_f7f7f7);
        //滚动到底部不保持效果
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Wires the endless-scroll listener that drives load-more through loadHomeData.
        mainAdapter = new LiveShowMainNotitleRecycleAdapter(getActivity(), "7", "1", true);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.addOnScrollListener(loadMoreListener);

        //添加头部
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.headview_hotel_homepage, null);
        ButterKnife.bind(this, headView);
        mainAdapter.removeHeader();
        mainAdapter.addHeaderView(headView);
        //新建适配器
        hotelCaseAdapter = new CaseListRecycleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerHotelCase.setLayoutManager(linearLayoutManager1);
        recyclerHotelCase.setAdapter(hotelCaseAdapter);

        jingCaseAdapter = new CaseListRecycleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerJingCase.setLayoutManager(linearLayoutManager2);
        recyclerJingCase.setAdapter(jingCaseAdapter);

        // Vertical list of nearby hotels; its click listener is set in bindHomeData once data
        // exists.
        nearHotelAdapter = new HotelFilterListRecycleAdapter(getActivity());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
        recyclerNearHotel.setLayoutManager(linearLayoutManager3);
        recyclerNearHotel.setAdapter(nearHotelAdapter);

        // Adds the footer only once, so repeated initViews calls do not stack footers.
        if (loadingFooter == null) {
            loadingFooter = new LoadingFooter(getContext());
            mainAdapter.addFooterView(loadingFooter);
        }
    }

    /**
     * The picker's year range matches the calendar range in initCalendarView: five years back to
     * ten years ahead. The Calendar `now` is captured here and passed into every pick, so picks
     * are compared with the time the picker was built, not the time of the pick.
     */
    private void initDatePicker() {
        //时间选择器
        timePicker = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar now = Calendar.getInstance();
        timePicker.setRange(now.get(Calendar.YEAR) - 5, now.get(Calendar.YEAR) + 10);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setCancelable(false);
        timePicker.setOnTimeSelectListener(date -> onDatePicked(now, date));
    }

    static final void onDialogCancel(View view) {
    }

    /**
     * Rejects a date earlier than the captured `now` with a toast. Otherwise it converts the date
     * to a one-based month (Calendar.MONTH is zero-based, so March gives 2 + 1 = 3), updates the
     * background, scrolls the calendar there, and reloads marked days for that month.
     */
    final void onDatePicked(Calendar now, Date date) {
        currentTimeMillis = now.getTime().getTime();
        selectedTimeMillis = date.getTime();
        if (currentTimeMillis > selectedTimeMillis) {
            ToastUtils.showToast("选择时间早于当前时间！", 1);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            int curDay = calendar.get(Calendar.DAY_OF_MONTH);
            updateCalendarBackground(curMonth);
            calendarView.scrollToCalendar(curYear, curMonth, curDay);
            updateYearMonth(curYear, curMonth);
            loadCalendarData(yearMonth);
        }
    }

    /**
     * The month is one-based. 3–5 selects calendar1, 6–8 calendar2, 9–11 calendar3, and 12, 1 and
     * 2 fall through to calendar4. The literals 03, 05 and 06 are octal in Java but equal their
     * decimal values.
     */
    private void updateCalendarBackground(int month) {
        // 根据选中日期触发月份背景变换
        if (month >= 03 && month <= 05) {
            imgCalenderBg.setImageResource(R.drawable.icon_hotel_calendar1);
        } else if (month >= 06 && month <= 8) {
            imgCalenderBg.setImageResource(R.drawable.icon_hotel_calendar2);
        } else if (month >= 9 && month <= 11) {
            imgCalenderBg.setImageResource(R.drawable.icon_hotel_calendar3);
        } else {
            imgCalenderBg.setImageResource(R.drawable.icon_hotel_calendar4);
        }
    }

    /**
     * Zero-pads a one-digit month, so year digits plus month 7 give the year followed by "07". The
     * result is the six-character yyyyMM key stored in yearMonth and sent to getLuckyDays.
     */
    private void updateYearMonth(int curYear, int curMonth) {
        String monthStr = curMonth + "";
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        yearMonth = curYear + "" + monthStr;
    }

    /**
     * Needs the ButterKnife-bound header views, so it must run after initViews. It shows the
     * current month and requests its marked days before the select listener is attached.
     */
    private void initCalendarView() {
        Calendar now = Calendar.getInstance();

        calendarView.setRange(
                now.get(Calendar.YEAR) - 5,
                1,
                1,
                now.get(Calendar.YEAR) + 10, 12, 31);

        tvRecommend.setOnClickListener(v -> showTipDialog(v));
        llYearMonth.setOnClickListener(e -> showDatePicker(e));

        // The label joins the Gregorian year with the year name from TrunkBranchAnnals; the select
        // listener later derives that name from the lunar year of the chosen day.
        tvYear.setText(calendarView.getCurYear() + " " + TrunkBranchAnnals.getTrunkBranchYear(calendarView.getCurYear()) + "年");
        tvMonth.setText(calendarView.getCurMonth() + "");
        updateCalendarBackground(calendarView.getCurMonth());
        updateYearMonth(calendarView.getCurYear(), calendarView.getCurMonth());
        loadCalendarData(yearMonth);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                Date date = new Date(calendar.getTimeInMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                selectedYearMonth = sdf.format(date);
                if (!selectedYearMonth.equals(yearMonth)) {
                    yearMonth = sdf.format(date);
                    loadCalendarData(yearMonth);
                }
                updateCalendarBackground(calendar.getMonth());
                tvMonth.setText(calendar.getMonth() + "");
                tvYear.setText(calendar.getYear() + " " + TrunkBranchAnnals.getTrunkBranchYear(calendar.getLunarCalendar().getYear()) + "年");
                if (isClick) {
                    Date dateTime = new Date(calendar.getTimeInMillis());
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                    selectedDate = time.format(dateTime);
                    dateQueryDialog.show();
                }
            }
        });
    }

    final void showTipDialog(View v) {
        tipDialog.show();
    }

    final void showDatePicker(View v) {
        timePicker.show();
    }

    /**
     * 初始化对话框
     */
    private void initDialogs() {
        // The tip dialog's positive button sends a booking request through onSubmitOrderClick. The
        // date dialog's positive button runs onQueryScheduleClick with the date stored by the last
        // calendar click.
        tipDialog = new WhiteNormaleActionDialog(context).builder()
                .setTitle("温馨提示")
                .setContent("为你推荐酒店优惠档期和宴会厅信息\n稍后，酒店客服人员会主动联系您")
                .setNegativeButton("暂不需要", HotelHomePageFragment::onNoopClick)
                .setPositiveButton("好的", this::onSubmitOrderClick);
        dateQueryDialog = new WhiteNormaleActionDialog(context).builder()
                .setTitle("提示")
                .setContent("是否进行档期查询？")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", this::onQueryScheduleClick)
                .setNegativeButton("取消", HotelHomePageFragment::onDialogNegative);
    }

    /**
     * Handler for the negative button; it has no effect of its own.
     */
    static final void onNoopClick(View view) {
    }

    /**
     * Reports the same analytics event and fields as onQueryScheduleClick. hotelName stays empty
     * until bindHomeData has read a name from a response.
     */
    final void onSubmitOrderClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_event_position", "酒店详情");
            jsonObject.put("app_event_name", hotelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //统计上报
        AnalyticsUtils.track("app_now_query_date", jsonObject);
        submitOrder();
    }

    /**
     * Tracks the event, then queries the schedule for selectedDate, which the calendar click set
     * just before showing this dialog.
     */
    final void onQueryScheduleClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_event_position", "酒店详情");
            jsonObject.put("app_event_name", hotelName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //统计上报
        AnalyticsUtils.track("app_now_query_date", jsonObject);
        querySchedule();
    }

    static final void onDialogNegative(View view) {
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        if (getActivity() == null || !isAdded()) return;
        HotelApiManager.getInstance(context).getHotelIndex("" + pageIndex, "20", hotelId, new HttpCallback<MJBaseHttpResult<HotelHomeNewEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelHomeNewEntity> result, String resultData) {
                LoadingDialogHelper.getInstance().dismiss();
                bindHomeData(result.getData());
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogHelper.getInstance().dismiss();
                if (!refreshing && pageIndex > 1) {
                    pageIndex--;
                    loadingFooter.setState(LoadingFooter.State.Normal);
                }
            }
        });
    }

    /**
     * 加载日历数据
     *
     * @param time 年月(yyyyMM)
     */
    private void loadCalendarData(String time) {
        HotelApiManager.getInstance(context).getLuckyDays(time, new HttpCallback<String>() {
            @Override
            public void onSuccess(String responseInfo, String resultData) {
                if (!CheckUtils.isBlank(responseInfo)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo).getJSONObject("data");
                        parseCalendarData(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                LogUtils.d("onFailure", "errorResponse");
            }
        });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>(16);
        params.put("hotel_id", hotelId);
        params.put("mobile", UserUtils.getMobile());
        params.put("date", DateUtils2.getCurrentDate());
        if (CheckUtils.isNotEmpty(UserUtils.getUid())) {
            params.put("uid", UserUtils.getUid());
        }
        HotelApiManager.getInstance(getActivity()).orderHotel(params, new HttpCallback<MJBaseHttpResult<HotelOrderEntity.DataBean>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelOrderEntity.DataBean> result, String resultData) {
                if (result != null) {
                    ToastUtils.showToast(result.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * 档期查询
     */
    private void querySchedule() {
        CommentRequestManager.getInstance(getActivity()).getHotelSchedule(hotelId, selectedDate, new HttpCallback<MJBaseHttpResult<HotelScheduleListEntity>>() {
            @Override
            public void onSuccess(MJBaseHttpResult<HotelScheduleListEntity> result, String resultData) {
                LoadingDialogHelper.getInstance().dismiss();
                UserUtils.showMessageDialog(getActivity(), "查询档期的需求已经收到\n稍后会有工作人员与您联系");
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast("查询失败", 1);
                LoadingDialogHelper.getInstance().dismiss();
            }
        });
    }

    /**
     * Expects the "data" object that holds a "jiris" collection. Only entries whose yi_hunjia is
     * "1" are marked, and jiri_date is split on "-" into year, month and day, so "yyyy-03-08"
     * gives month 3 and day 8. The map key is the scheme calendar's toString, so two entries for
     * the same day produce one mark.
     */
    public void parseCalendarData(String result) {
        if (CheckUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result).getJSONObject("jiris");
            if (json != null && CheckUtils.isNotEmpty(json.toString())) {
                calendarEntities.clear();
                calendarEntities.addAll(CalendarEntity.getDTOList(json.toString()));
                // Old marks are cleared before the loop, so an exception inside the loop leaves
                // the calendar with no marks for this response.
                calendarView.clearSchemeDate();
                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                for (int index = 0; index < calendarEntities.size(); index++) {
                    CalendarEntity entity = calendarEntities.get(index);
                    if ("1".equals(entity.getYi_hunjia())) {
                        String split[] = entity.getJiri_date().split("-");
                        int year = Integer.parseInt(split[0]);
                        int month = Integer.parseInt(split[1]);
                        int day = Integer.parseInt(split[2]);
                        map.put(buildScheme(year, month, day, 0xFFDD1816, "吉").toString(), buildScheme(year, month, day, 0xFFDD1816, "吉"));
                    }
                }
                calendarView.setSchemeDate(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps a day in the calendar library's model, with a color and a short text the library draws
     * as the day's mark.
     */
    private com.haibin.calendarview.Calendar buildScheme(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 绑定首页数据
     */
    private void bindHomeData(HotelHomeNewEntity homeEntity) {
        if (homeEntity != null) {
            this.homeEntity = homeEntity;
            if (this.homeEntity.getHotel().getHotel_info() != null) {
                HotelEntify hotel_info = this.homeEntity.getHotel().getHotel_info();
                if (CheckUtils.isEmpty(hotel_info.getDesc())) {
                    tvContent.setText("无");
                } else {
                    tvContent.setText(hotel_info.getDesc());
                }
                tvContent.setTextColor(R.color.color_666666);

                //酒店名称
                if (CheckUtils.isNotEmpty(hotel_info.getHotel_name())) {
                    hotelName = hotel_info.getHotel_name();
                }

                if (hotel_info.getPhoto() != null) {
                    ivHotelIntro.setVisibility(View.VISIBLE);
                    // Scales the loaded bitmap to the screen width and keeps its aspect ratio: on
                    // a 1080 px screen an 800×600 image gets height 1080 × 600 / 800 = 810.
                    ImageLoader.getInstance().loadBitmap(context, hotel_info.getPhoto().getThumbnail(), e -> {
                        ViewGroup.LayoutParams params = ivHotelIntro.getLayoutParams();
                        int imgWidth = e.getWidth();
                        int imgHeight = e.getHeight();
                        int screenWidth = DensityUtils.getScreenWidth((Activity) context);
                        params.height = screenWidth * imgHeight / imgWidth;
                        params.width = screenWidth;
                        ivHotelIntro.setLayoutParams(params);
                        ivHotelIntro.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivHotelIntro.setImageBitmap(e);
                    });
                } else {
                    ivHotelIntro.setVisibility(View.GONE);
                }
            }

            if (homeEntity.getHotel_cases() != null && CheckUtils.hasItems(homeEntity.getHotel_cases())) {
                llHotelCase.setVisibility(View.VISIBLE);
                hotelCaseAdapter.clear();
                hotelCaseAdapter.addData(homeEntity.getHotel_cases());
            } else {
                llHotelCase.setVisibility(View.GONE);
                if (CheckUtils.hasItems(homeEntity.getCases())) {
                    llJingCase.setVisibility(View.VISIBLE);
                    jingCaseAdapter.clear();
                    jingCaseAdapter.addData(homeEntity.getCases());
                } else {
                    llJingCase.setVisibility(View.GONE);
                }
            }

            if (CheckUtils.hasItems(homeEntity.getQuestions())) {
                layoutQuestion.setVisibility(View.VISIBLE);
                bindQuestions(homeEntity.getQuestions());
            } else {
                layoutQuestion.setVisibility(View.GONE);
            }

            if (CheckUtils.hasItems(homeEntity.getHotel_recommend())) {
                llNearHotel.setVisibility(View.VISIBLE);
                nearHotelAdapter.clear();
                nearHotelAdapter.addData(homeEntity.getHotel_recommend());
                // Looks up the clicked hotel in the adapter's current data by position, so it
                // follows any later rebinding of the list.
                nearHotelAdapter.setOnItemClickListener((view, position) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("hotel_id", nearHotelAdapter.getData().get(position).getHotel_info().getHotel_id());
                    openActivity(NewHotelDetailActivity.class, bundle);
                });
            } else {
                llNearHotel.setVisibility(View.GONE);
            }
            //头部处理结束

            try {
                totalCount = this.homeEntity.getTotal_count();
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            // A refresh replaces the list and a load-more appends, because loadMoreListener sets
            // refreshing to false before requesting.
            if (refreshing) {
                mainAdapter.clear();
            }

            if (CheckUtils.hasItems(this.homeEntity.getHotel().getDetails())) {
                mainAdapter.addData(this.homeEntity.getHotel().getDetails());
            }

            // With totalCount 45 and pages of 20, sizes 20 and 40 keep the footer Normal, and 45
            // switches it to TheEnd, which blocks further load-more.
            if (mainAdapter.getData().size() >= totalCount) {
                loadingFooter.setState(LoadingFooter.State.TheEnd, true);
            } else {
                loadingFooter.setState(LoadingFooter.State.Normal);
            }

            if (CheckUtils.hasItems(this.homeEntity.getHotel().getDetails())) {
                txtDetail.setVisibility(View.VISIBLE);
            } else {
                txtDetail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one pager page per question and one dot per page, then syncs the dots with the pager.
     * Each item is screen width minus 30 dp. Since measure(0, 0) measures unbounded, viewHeight
     * ends as the last item's natural height and becomes the pager height; 107 applies only when
     * the list is empty. A null item returns from the whole method, so the adapter and dots are
     * not set for that call.
     */
    private void bindQuestions(List<LiveShowDetailsBean> questionList) {
        recyclerQuestion.setVisibility(View.VISIBLE);
        txtQuestionCount.setVisibility(View.GONE);

        //更多问题不可见
        txtQuestionMoreArrow.setVisibility(View.GONE);
        txtQuestionRecommend.setVisibility(View.VISIBLE);
        txtQuestionRecommend.setText("婚宴问答");

        LayoutInflater mInflater = LayoutInflater.from(context);

        int count = questionList.size();
        questionViews = new ArrayList<>();
        int viewHeight = 107;
        for (int i = 0; i < count; i++) {
            View questionItemView = mInflater.inflate(R.layout.item_recycle_home_question, recyclerQuestion, false);
            TextView txtQuestionTitle = (TextView) questionItemView.findViewById(R.id.txt_ask_title);
            final ImageView imgNicknameIcon = (ImageView) questionItemView.findViewById(R.id.imgIcpn);
            TextView txtNickname = (TextView) questionItemView.findViewById(R.id.txtNickname);
            final ImageView imgNormalFlag = (ImageView) questionItemView.findViewById(R.id.imgNormalFlag);

            ViewGroup.LayoutParams layoutParams = questionItemView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getActivity(), 30);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            questionItemView.setLayoutParams(layoutParams);


            final LiveShowDetailsBean questionItem = questionList.get(i);
            if (questionItem == null) {
                return;
            }
            if (CheckUtils.isNotEmpty(questionItem.getTitle())) {
                SpannableString spannableString;
                // The "图片" prefix is a placeholder that the icon span covers below. The "**"
                // variant applies only when the asker's is_operation is positive and
                // AppConfig.isShowOperation is on.
                if (questionItem.getUser().getIs_operation() <= 0 || !AppConfig.isShowOperation) {
                    spannableString = new SpannableString(
                            "图片" + " " + questionItem.getTitle());
                } else {
                    spannableString = new SpannableString(
                            "图片" + "** " + questionItem.getTitle());
                }
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ask);

                if (drawable != null){
                    // Gives the icon a 16 dp square bound, which the span needs to have a size.
                    drawable.setBounds(0, 0, UserUtils.dip2px(context, 16), UserUtils.dip2px(context, 16));
                }

                //标题前插入提问图标
                com.velvaria.widget.CenterImageSpan circleImageSpan = new com.velvaria.widget.CenterImageSpan(drawable);
                // Covers exactly the prefix's two characters with the icon, leaving the space and
                // the title as text.
                spannableString.setSpan(circleImageSpan, 0, "图片".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtQuestionTitle.setText(spannableString);
            }
            NewReplyBean newReplyBean = questionItem.getNew_reply();
            if (newReplyBean != null) {
                UserBaseBean userBaseBean = newReplyBean.getUser();
                if (userBaseBean != null) {
                    txtNickname.setText(userBaseBean.getNickname());
                    ImageLoader.getInstance().loadBitmap(context, userBaseBean.getFace(), e -> {
                        imgNicknameIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imgNicknameIcon.setImageBitmap(e);
                    });
                    // Members get a tag by classify ("1" or "2") or no tag; any other source gets
                    // the shop tag.
                    if ("member".equals(userBaseBean.getFrom())) {
                        if ("1".equals(userBaseBean.getClassify())) {
                            imgNormalFlag.setVisibility(View.VISIBLE);
                            imgNormalFlag.setImageResource(R.drawable.shuo_tag_daren);
                        } else if ("2".equals(userBaseBean.getClassify())) {
                            imgNormalFlag.setVisibility(View.VISIBLE);
                            imgNormalFlag.setImageResource(R.drawable.shuo_tag_geren);
                        } else {
                            imgNormalFlag.setVisibility(View.GONE);
                        }
                    } else {
                        imgNormalFlag.setVisibility(View.VISIBLE);
                        imgNormalFlag.setImageResource(R.drawable.shuo_tag_shop);
                    }
                }
            }
            questionItemView.setOnClickListener(v -> openQuestionDetail(questionItem, v));
            questionItemView.measure(0, 0);
            viewHeight = questionItemView.getMeasuredHeight();
            questionViews.add(questionItemView);
        }
        recyclerQuestion.setAdapter(new ViewListPagerAdapter(questionViews));

        ViewGroup.LayoutParams layoutParams = recyclerQuestion.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = viewHeight;
        recyclerQuestion.setLayoutParams(layoutParams);

        // The first dot starts highlighted to match the pager's initial page 0.
        pointImages = new ImageView[count];

        points.removeAllViews();
        // 循环取得小点图片
        for (int i = 0; i < pointImages.length; i++) {
            ImageView imageView = new ImageView(context);
            // These 10×10 px params are replaced by dotParams in addView below, so each dot is
            // WRAP_CONTENT with 6 px side margins and takes its size from its background.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.shape_selected_999999_dot);
            } else {
                imageView.setBackgroundResource(R.drawable.shape_selected_cccccc_dot);
            }
            pointImages[i] = imageView;
            // 创建一个布局参数VieGroup.LayoutParams
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            dotParams.leftMargin = 6;
            dotParams.rightMargin = 6;
            //将小圆点layout添加到这个viewGroup中
            points.addView(imageView, dotParams);
        }

        // Drops the listener from the previous bind, since bindQuestions runs on every page
        // response and listeners would otherwise stack.
        recyclerQuestion.clearOnPageChangeListeners();
        recyclerQuestion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePointSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens the question detail screen with the question's detail_id under "detail_id".
     */
    final void openQuestionDetail(LiveShowDetailsBean questionItem, View v) {
        Bundle sendBundle = new Bundle();
        sendBundle.putString("detail_id", questionItem.getDetail_id());

        Intent intent = new Intent(context, LiveShowQuestionDetailActivity.class);
        intent.putExtras(sendBundle);
        context.startActivity(intent);
    }

    /**
     * On reaching the list end it skips while a load is running or all items are loaded. Otherwise
     * it marks the footer Loading, moves to the next page and requests it as an append.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener(2) {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }

            loadingFooter.setState(LoadingFooter.State.Loading);
            pageIndex++;
            refreshing = false;
            loadHomeData();
        }
    };
    /**
     * True means the next response replaces the list; createContentView and initView set it, and
     * load-more clears it.
     */
    private boolean refreshing = true;

    /**
     * 更新指示标记
     */
    private void updatePointSelection(int pos) {
        for (int i = 0; i < pointImages.length; i++) {
            if (i == pos) {
                pointImages[i].setBackgroundResource(R.drawable.shape_selected_999999_dot);
            } else {
                pointImages[i].setBackgroundResource(R.drawable.shape_selected_cccccc_dot);
            }
        }
    }


    @Override
    public void initView() {
        pageIndex = 1;
        refreshing = true;
        loadHomeData();
    }

    @Override
    public void initData() {

    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onInvisible() {

    }

    @OnClick({R.id.tvCaseMoreArrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCaseMoreArrow:
                ActivityRouter.toCaseList(getActivity());
                break;
        }
    }
}
