/*
 * Drives a month calendar view and its almanac detail panel. initDiesFaustusServices stores the
 * view holder and options, restores any earlier selected date, and wires cell clicks, month
 * changes and arrow buttons. It then requests data for the month of the selected day. getData
 * loads one month of ChinaCalendarEntity entries into caseAlbums. From that list, updateYiJia
 * marks days and lunar dates, and updateData fills the detail views for one day according to type.
 * Clicks within the shown month reuse caseAlbums without a new request.
 */
package com.velvaria.sevices;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.element.DiesFaustusElement;
import com.velvaria.entity.ChinaCalendarEntity;
import com.velvaria.task.HttpChinaCalendarEntityTask;
import com.velvaria.utils.DateTimeHelper;
import com.velvaria.utils.ProgressDialogUtil;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.KCalendar;
import com.zenmerel.wkxannotationlib.exception.BaseException;
import com.zenmerel.wkxannotationlib.exception.HttpException;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.utils.data.DateTime;

import java.io.FileNotFoundException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiesFaustusServices {

    /**
     * The type string given at init decides which detail views updateData fills. The hotel
     * schedule search type fills none.
     */
    public static final String CALENDER_TYPE_LUCKY_DAY = "lucky_day";
    public static final String CALENDER_TYPE_HOTEL_SCHEDULE_SEARCH = "hotel_schedule_search";
    public static final String CALENDER_TYPE_SCHEDULE_SEARCH = "schedule_search";
    /**
     * Selected day as yyyy-MM-dd. It survives repeated init calls on the same object and is then
     * restored into the view.
     */
    private String date = null;
    private String type;
    private boolean shouldHide = false;
    private boolean shouldHideTitle = false;
    private DiesFaustusElement dElement;
    private Context mContext;
    /**
     * Entries of the most recently loaded month, replaced only by a successful non-empty response.
     */
    private List<ChinaCalendarEntity> caseAlbums = new ArrayList<ChinaCalendarEntity>();

    public DiesFaustusServices() {
    }

    /**
     * Registers every calendar listener. At the end it sets date to today on the first call and
     * requests the month of date.
     */
    public void initDiesFaustusServices(Context context, DiesFaustusElement de, final CalenderClickCallBack clickCallBack,
                                        boolean shouldHide, boolean shouldHideTitle, String type) {
        mContext = context;
        dElement = de;
        this.shouldHide = shouldHide;
        this.shouldHideTitle = shouldHideTitle;
        this.type = type;
        /** 设置标题的日历 */
        dElement.popupwindow_calendar_month.setText(new StringBuilder().append(dElement.calendar.getCalendarYear())
                .append("年")
                .append(dElement.calendar.getCalendarMonth() >= 10 ? dElement.calendar.getCalendarMonth() : ("0" + dElement.calendar.getCalendarMonth()))
                .append("月").toString());

        // A date kept from an earlier init call overrides the title set just above. Its year and
        // month are cut out of the yyyy-MM-dd text, so a middle part of 07 gives month 7, which
        // the title pads back to 07.
        if (date != null) {
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            dElement.popupwindow_calendar_month.setText(new StringBuilder().append(years)
                    .append("年")
                    .append(month >= 10 ? month : ("0" + month))
                    .append("月").toString());
            dElement.calendar.showCalendar(years, month);
            // Highlights the kept day with the selection background.
            dElement.calendar.setCalendarDayBgColor(date, R.drawable.rili_xz, false);
        }

        dElement.calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {

            public void onCalendarClick(int row, int col, String dateFormat) {

                // Month of the clicked cell, taken between the first and last hyphen. The grid can
                // hold days of adjacent months, and the branches below handle those.
                int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1, dateFormat.lastIndexOf("-")));

                // A difference of 1, or -11 across a year end (shown month 1, clicked month 12),
                // means the cell belongs to the previous month. The view switches back and that
                // month is loaded, but the day is not stored as the selection.
                if (dElement.calendar.getCalendarMonth() - month == 1 || dElement.calendar.getCalendarMonth() - month == -11) {
                    /** 点中上个月的日期，切换到上个月 */
                    dElement.calendar.lastMonth(false);
                    if (!Utils.isEmpty(dateFormat)) {
                        // Loads the month of the clicked day, and the response handler then shows
                        // that day's details.
                        getData(dateFormat);
                    } else {
                        dElement.calendar.setCalendarDate();
                    }
                } else if (month - dElement.calendar.getCalendarMonth() == 1 || month - dElement.calendar.getCalendarMonth() == -11) {
                    /** 点中下个月的日期，切换到下个月 */
                    dElement.calendar.nextMonth(false);
                    // Next-month case, the mirror of the one above (shown month 12, clicked month
                    // 1 gives -11): the view moves forward and that month is loaded.
                    if (!Utils.isEmpty(dateFormat)) {
                        getData(dateFormat);
                    } else {
                        dElement.calendar.setCalendarDate();
                    }
                } else {
                    // A day in the shown month: earlier highlights are cleared, this day is
                    // highlighted and it becomes the stored selection.
                    dElement.calendar.removeAllBgColor(false);
                    dElement.calendar.setCalendarDayBgColor(dateFormat,
                            R.drawable.rili_xz, true);
                    date = dateFormat;//最后返回给全局 date
                    // Details come from the cached month, with no new request.
                    updateData(date);


                    // Only the three-argument callBack is used here, and only after the selection
                    // is stored.
                    if (clickCallBack != null) {
                        clickCallBack.callBack(date, row, col);
                    }
                }

            }
        });

        dElement.calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            public void onCalendarDateChanged(int year, int month) {
                // Month navigation updates the title and requests that month by its first day, so
                // year Y and month 3 give Y-03-01. No day is selected here.
                dElement.popupwindow_calendar_month
                        .setText(new StringBuilder()
                                .append(year)
                                .append("年")
                                .append(month >= 10 ? month : ("0" + month))
                                .append("月").toString());

                String y = String.valueOf(year);
                String m = String.valueOf(month);
                // Pads a single-digit month so formatTrackTime receives a yyyy-MM-dd text.
                if (m.length() < 2) {
                    m = "0" + m;
                }
                String dateFormat = y + "-" + m + "-01";

                if (!Utils.isEmpty(dateFormat)) {
                    getData(dateFormat);
                }
            }
        });

        dElement.popupwindow_calendar_last_month
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The arrow buttons pass true, while cell clicks pass false to the same
                        // month-switch methods.
                        dElement.calendar.lastMonth(true);
                    }

                });

        dElement.popupwindow_calendar_next_month
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dElement.calendar.nextMonth(true);
                    }

                });

        //把date至于当天日期
        java.util.Date IssueDateFormat = new java.sql.Date(System.currentTimeMillis());
        // 获得 通用日期格式 对象
        SimpleDateFormat Format = new SimpleDateFormat("yyyy-MM-dd");
        // 格式日期
        String time = Format.format(IssueDateFormat);
        // Only the first call starts from today; a repeat call keeps the day restored above.
        if (date == null) {
            date = time;
        }
        // Requests the month of the selected day, and the response handler then refreshes the
        // marks and details for it.
        getData(date);

        // Panels are hidden only when asked, and nothing in this class makes them visible again on
        // a later call.
        if (shouldHide) {
            otherHideOperation();
        }

        if (shouldHideTitle) {
            titleHideOperation();
        }
    }

    /**
     * 隐藏标题栏
     */
    private void titleHideOperation() {
        if (null != dElement.huangdao_title) {
            dElement.huangdao_title.setVisibility(View.GONE);
        }
        if (null != dElement.title_line) {
            dElement.title_line.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏日历下方的详情项
     */
    private void otherHideOperation() {
        if (null != dElement.popupwindow_calendar_item) {
            dElement.popupwindow_calendar_item.setVisibility(View.GONE);
        }
        if (null != dElement.graytext_bg_item) {
            dElement.graytext_bg_item.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a yyyy-MM-dd text into the yyyyMM month key sent to the server, so a day in March
     * becomes the year followed by 03.
     */
    public String formatTrackTime(String createtime) {
        String dateString = DateTime.formatDate(new DateTime().formatString(createtime, "yyyy-MM-dd"), "yyyyMM");
        return dateString;
    }

    /**
     * 按月请求黄历数据
     */
    public void getData(final String date) {

        // The handler is bound to the main looper, so the view updates below run on the UI thread.
        // The progress dialog is closed first, whatever the outcome.
        HttpChinaCalendarEntityTask task = new HttpChinaCalendarEntityTask(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtil.getInstance().stopLoad();
                // 0 正常取得数据
                // -1 请求异常
                // 其他 接口给出的异常信息
                HttpChinaCalendarEntityTask data = (HttpChinaCalendarEntityTask) msg.obj;

                // A failed request (-1) stays silent. Any other non-zero code shows a network
                // error prompt.
                switch (data.isDataExist()) {
                    case 0:
                        if (!Utils.isEmpty(data.getError())) {
                            if (!Utils.isEmpty(data.getMessage())) {
                                if (!data.getMessage().equals("[]")) {

                                } else {

                                }
                            }
                            // Only error code 0 with a non-empty list replaces the cache. An empty
                            // list keeps the earlier month's marks and details.
                            if (data.getError().equals("0")) {
                                if (ValidateUtil.isNotEmptyCollection(data.getCaseAlbums())) {
                                    caseAlbums.clear();
                                    caseAlbums.addAll(data.getCaseAlbums());
                                    // Redraws the marks and lunar labels, then shows details for
                                    // the date this request was made with. For month navigation
                                    // that date is the first of the month.
                                    updateYiJia();
                                    updateData(date);

                                }
                            }
                        }
                        break;
                    case -1:
                        break;
                    default:
                        Tools.showPrompt("网络异常!", Toast.LENGTH_LONG);
                        break;
                }
            }

        }, 1);
        // The month key is the only parameter. Exceptions are only printed, so a failed send
        // leaves the calendar as it was and shows no prompt.
        try {
            task.sendRequest("data-jiris.html", 1, new String[]{"month"},
                    new Object[]{formatTrackTime(date)}, null);
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    //计算当月宜嫁日历图标，以及日历对应的农历
    public void updateYiJia() {
        // Rebuilds all marks from caseAlbums. Old marks are cleared, the days whose yi_hunjia is 1
        // are passed to addMarks, and every entry's date gets its lunar text from DateTimeHelper.
        // Each entry needs a non-null yi_hunjia and jiri_date.
        dElement.calendar.removeAllMarks();
        List<String> list = new ArrayList<String>();
        Map<String, String> noliMaps = new HashMap<String, String>();
        for (int i = 0; i < caseAlbums.size(); i++) {
            ChinaCalendarEntity dataEnd = caseAlbums.get(i);
            if (dataEnd.getYi_hunjia().equals("1")) {
                list.add(dataEnd.getJiri_date());
            }
            // Entries with the same date overwrite each other in the map, and the last one wins.
            noliMaps.put(dataEnd.getJiri_date(), DateTimeHelper.getLunarCalendar(dataEnd.getJiri_date(), DateTimeHelper.DATE_TIME_FORMAT_DEFAULT));
        }
        dElement.calendar.addMarks(list, 0, false);
        dElement.calendar.addAllNongLis(noliMaps);
    }

    /**
     * Shows the entry whose jiri_date equals date. Without a match an empty ChinaCalendarEntity is
     * used, so the views get its default values.
     */
    private void updateData(String date) {
        if (!CALENDER_TYPE_HOTEL_SCHEDULE_SEARCH.equals(type)) {
            ChinaCalendarEntity data = new ChinaCalendarEntity();
            for (int i = 0; i < caseAlbums.size(); i++) {
                ChinaCalendarEntity dataEnd = caseAlbums.get(i);
                if (dataEnd.getJiri_date().equals(date)) {
                    data = dataEnd;
                    break;
                }
            }
            if (CALENDER_TYPE_LUCKY_DAY.equals(type)) {
                // The braceless null check covers only the if-else that follows it. The text views
                // after it are set unconditionally.
                if (null != dElement.calendar_yijia)
                    if (data.getYi_hunjia().equals("1")) {
                        dElement.calendar_yijia.setVisibility(View.VISIBLE);
                    } else {
                        dElement.calendar_yijia.setVisibility(View.GONE);
                    }
                dElement.yangli.setText(data.getGongli());
                dElement.yinli.setText(data.getNongli());
                dElement.yi.setText(data.getYi());
                dElement.ji.setText(data.getJi());

                // These views are skipped when the holder has none.
                if (null != dElement.chong) {
                    dElement.chong.setText(data.getChong());
                }
                if (null != dElement.wuxing) {
                    dElement.wuxing.setText(data.getWuxing());
                }
                if (null != dElement.baiji) {
                    dElement.baiji.setText(data.getPengzu());
                }
                if (null != dElement.cisui) {
                    dElement.cisui.setText(data.getSuici());
                }
            } else if (CALENDER_TYPE_SCHEDULE_SEARCH.equals(type)) {
                // The schedule search panel uses its own four views and shows no lucky-day flag.
                dElement.scheduleSearchYangli.setText(data.getGongli());
                dElement.scheduleSearchYinLi.setText(data.getNongli());
                dElement.scheduleSearchYi.setText(data.getYi());
                dElement.scheduleSearchJi.setText(data.getJi());
            }
        }
    }
}
