/*
 * Lets the user pick a wedding date on a month calendar that shows lucky days and lunar dates.
 * setupCalendar sets the month heading and registers a day-click listener and a month-change
 * listener. It then sets weddingDate to today and loads that month. Each load sends the month as
 * yyyyMM to getLuckyDays, parses the response's data.jiris object into calendarEntities, and
 * redraws the marks and lunar labels from that list. Clicking a day of the shown month saves it,
 * returns it to the caller and closes the screen; clicking a day from a neighbouring month moves
 * the calendar there and reloads.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvaria.R;
import com.velvaria.entity.CalendarEntity;
import com.velvaria.ui.BaseActivity;
import com.velvaria.widget.CommonTitleView;
import com.velvaria.widget.KCalendar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.hotel.api.HotelApiManager;
import app.util.AppCache;
import app.util.DateFormatter;
import app.core.util.DateUtils;
import app.util.Logger;
import app.core.util.StringUtils;
import app.http.HttpCallback;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 婚期设置
 */
public class ScheduleSetActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public CommonTitleView titlebar;
    @BindView(R.id.popupwindow_calendar_month)
    public TextView popupwindow_calendar_month;
    @BindView(R.id.popupwindow_calendar)
    public KCalendar calendar;

    /*
    * 婚期
    * */
    private String weddingDate = null;

    /**
     * Entries for the most recently loaded month; parseCalendarJson replaces them and
     * refreshCalendarMarks reads them.
     */
    private List<CalendarEntity> calendarEntities = new ArrayList<CalendarEntity>();


    private void setupCalendar() {
        // Heading is year then month, with the month padded to two digits, so month 3 shows as 03
        // and month 11 stays 11.
        popupwindow_calendar_month.setText(calendar.getCalendarYear() + "年" + (calendar.getCalendarMonth() >= 10 ? calendar.getCalendarMonth() : "0" + calendar.getCalendarMonth()) + "月");
        if (weddingDate != null) {
            // Splits a yyyy-MM-dd string on its hyphens: year is the text before the first hyphen,
            // month the text between the first and last hyphen.
            int year = Integer.parseInt(weddingDate.substring(0, weddingDate.indexOf("-")));
            int month = Integer.parseInt(weddingDate.substring(weddingDate.indexOf("-") + 1, weddingDate.lastIndexOf("-")));
            popupwindow_calendar_month.setText(year + "年" + (month >= 10 ? month : "0" + month) + "月");
            calendar.showCalendar(year, month);
            calendar.setCalendarDayBgColor(weddingDate, R.drawable.rili_xz, false);
        }
        //监听所选中的日期
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            @Override
            public void onCalendarClick(int row, int col, String dateFormat) {
                // The month of the clicked cell is compared with the displayed month to tell
                // whether the cell belongs to the previous month, the next month or the current
                // one.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // A difference of 1 means the previous month; -11 covers the year wrap, e.g. a
                // January view (1) with a December cell (12) gives 1 - 12 = -11.
                if (calendar.getCalendarMonth() - month == 1//跨年跳转
                        || calendar.getCalendarMonth() - month == -11) {
                    calendar.lastMonth(false);
                    if (!StringUtils.isEmpty(dateFormat)) {
                        // Reloads lucky-day data for the clicked date's month.
                        requestCalendarForDate(dateFormat);
                    } else {
                        calendar.setCalendarDate();
                    }

                } else if (month - calendar.getCalendarMonth() == 1//跨年跳转
                        || month - calendar.getCalendarMonth() == -11) {
                    calendar.nextMonth(false);
                    if (!StringUtils.isEmpty(dateFormat)) {
                        requestCalendarForDate(dateFormat);
                    } else {
                        calendar.setCalendarDate();
                    }
                } else {
                    // Clears the old highlight first, so only the newly clicked day stays
                    // highlighted.
                    calendar.removeAllBgColor(false);
                    calendar.setCalendarDayBgColor(dateFormat, R.drawable.rili_xz, true);
                    weddingDate = dateFormat;

                    // Persisted under "WeddingDate" so the choice outlives this screen.
                    AppCache.saveCacheString("WeddingDate", weddingDate);

                    Intent intent = new Intent();
                    intent.putExtra("dateStr", weddingDate);
                    // The caller receives result code 2 with the date in the "dateStr" extra.
                    setResult(2, intent);
                    finish();

                }
            }

        });
        // 监听月份切换
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {

            @Override
            public void onCalendarDateChanged(int year, int month) {
                // Builds the first day of the new month, padding the month, e.g. month 7 gives
                // "-07-01"; this keeps the string in the yyyy-MM-dd form that formatMonthParam
                // parses.
                popupwindow_calendar_month.setText(year + "年" + (month >= 10 ? month : "0" + month) + "月");
                String strYear = String.valueOf(year);
                String strMonth = String.valueOf(month);
                if (strMonth.length() < 2) {
                    strMonth = "0" + strMonth;
                }
                String mDate = strYear + "-" + strMonth + "-" + "01";
                if (!StringUtils.isEmpty(mDate)) {
                    requestCalendarForDate(mDate);
                }
            }
        });

        // Today's date becomes weddingDate, and its month is the first one loaded.
        long time = System.currentTimeMillis();
        final Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        weddingDate = sf.format(date);
        requestCalendarForDate(weddingDate);

    }


    private void requestCalendarForDate(String date) {

        HotelApiManager.getInstance(this).getLuckyDays(formatMonthParam(date), new HttpCallback<String>() {
            @Override
            public void onSuccess(String data, String msgJson) {

                // An empty body is ignored; any JSON error is printed and leaves the current marks
                // unchanged.
                if (StringUtils.isEmpty(data)) {
                    return;
                }

                JSONObject mainJason = null;
                try {
                    mainJason = new JSONObject(data);
                    // Only the "data" object is passed on, re-serialized as a string.
                    JSONObject jObject = mainJason.getJSONObject("data");
                    parseCalendarJson(jObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorNo) {
                // Failure is only logged; the calendar keeps whatever marks it already had.
                Logger.logDebug("onFailure", "errorResponse");
            }
        });
    }


    private void initTitleBar() {
        titlebar.setTitle("婚期设置");
        titlebar.setvisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * [参数：格式为yyyyMM(如201503)]
     */
    public String formatMonthParam(String createtime) {
        new DateUtils();
        // Parses yyyy-MM-dd and re-emits yyyyMM, so every day of a month gives the same request
        // parameter.
        return DateUtils.formatDate(DateUtils.parseDate(createtime, "yyyy-MM-dd"), "yyyyMM");
    }

    /**
     * [解析日历数据]
     *
     * @param msgJson
     */
    public void parseCalendarJson(String msgJson) {
        if (StringUtils.isNullOrEmpty(msgJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msgJson);
            // org.json's getJSONObject throws when "jiris" is missing or not an object; the catch
            // below then skips the refresh.
            JSONObject jObject = jsonObject.getJSONObject("jiris");
            if (jObject != null) {
                String strFesti = jObject.toString();
                if (StringUtils.isNotEmpty(strFesti)) {

                    // Clearing before addAll replaces the previous month's entries instead of
                    // accumulating them.
                    calendarEntities.clear();
                    // 解析列表列
                    calendarEntities.addAll(CalendarEntity.getDTOList(jObject.toString()));
                    // 刷新
                    refreshCalendarMarks();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the calendar's marks and lunar labels from calendarEntities.
     */
    public void refreshCalendarMarks() {
        // 清除上一次的标记文本
        calendar.removeAllMarks();
        // 添加标记
        List<String> marks = new ArrayList<String>();
        Map<String, String> map = new HashMap<String, String>();

        for (int i = 0; i < calendarEntities.size(); i++) {
            CalendarEntity calendarEntity = calendarEntities.get(i);
            // Only entries whose yi_hunjia is exactly "1" are marked, but every entry gets a lunar
            // label.
            if ("1".equals(calendarEntity.getYi_hunjia())) {
                marks.add(calendarEntity.getJiri_date());
            }
            String strGongliDesc = DateFormatter.getLunarDate(calendarEntity.getJiri_date(), DateFormatter.lunarFormat);
            // If two entries share a jiri_date, the later one's label overwrites the earlier one
            // in the map.
            map.put(calendarEntity.getJiri_date(), strGongliDesc);

        }

        calendar.addMarks(marks, 0, false);
        calendar.addAllNongLis(map);
    }

    @Override
    public void initData() {
        // Calendar setup runs from initData, and the title bar is set up from initView.
        setupCalendar();
    }

    @Override
    public void initView() {
        initTitleBar();
    }

    @Override
    public int initLayout() {
        return R.layout.schedule_set;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HotelApiManager.getInstance(this).cancelRequests("getJiRi");

    }

    @OnClick({R.id.popupwindow_calendar_last_month, R.id.popupwindow_calendar_next_month})
    public void onViewClicked(View view) {
        // The header arrows pass true to lastMonth/nextMonth, while the neighbouring-month cell
        // clicks pass false.
        switch (view.getId()) {
            case R.id.popupwindow_calendar_last_month:
                calendar.lastMonth(true);
                break;
            case R.id.popupwindow_calendar_next_month:
                calendar.nextMonth(true);
                break;

        }
    }


}
