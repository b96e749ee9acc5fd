/*
 * Holds the view references of a calendar screen. Each public field is set by the ViewInject
 * annotation from the layout id it names, so the field's declared type must match the view class
 * in the layout. HotelDetailComponet reaches the KCalendar through this holder and passes the
 * whole holder to DiesFaustusServices.initDiesFaustusServices. Every field stays null until
 * injection has run on a layout that contains these ids.
 */
package com.velvaria.element;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.comp.scroll.VelvariaScrollView;
import com.velvaria.widget.KCalendar;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;


public class DiesFaustusElement {

    @ViewInject(R.id.schedule_search_month_head)
    public RelativeLayout scheduleSearchMonthHead;
    @ViewInject(R.id.title_line)
    public ImageView title_line;
    @ViewInject(R.id.schedule_search_yinli)
    public TextView scheduleSearchYinLi;
    @ViewInject(R.id.schedule_search_yangli)
    public TextView scheduleSearchYangli;
    @ViewInject(R.id.schedule_search_ji)
    public TextView scheduleSearchJi;
    @ViewInject(R.id.schedule_search_yi)
    public TextView scheduleSearchYi;

    @ViewInject(R.id.baiji)
    public TextView baiji;
    @ViewInject(R.id.cisui)
    public TextView cisui;
    /**
     * The field is named chong while its id is chongsha, so other code must use the field name.
     */
    @ViewInject(R.id.chongsha)
    public TextView chong;
    @ViewInject(R.id.yi)
    public TextView yi;
    @ViewInject(R.id.ji)
    public TextView ji;
    @ViewInject(R.id.wuxing)
    public TextView wuxing;
    @ViewInject(R.id.yangli)
    public TextView yangli;
    @ViewInject(R.id.yinli)
    public TextView yinli;
    /**
     * HotelDetailComponet sets this calendar's unselected background before the service setup and
     * a white background after it.
     */
    @ViewInject(R.id.popupwindow_calendar)
    public KCalendar calendar;
    @ViewInject(R.id.popupwindow_calendar_month)
    public TextView popupwindow_calendar_month;
    @ViewInject(R.id.graytext_bg_item)
    public TextView graytext_bg_item;
    /**
     * The previous-month and next-month controls are declared as RelativeLayout, so the layout
     * must use that class or a subclass for these ids.
     */
    @ViewInject(R.id.popupwindow_calendar_last_month)
    public RelativeLayout popupwindow_calendar_last_month;
    @ViewInject(R.id.popupwindow_calendar_next_month)
    public RelativeLayout popupwindow_calendar_next_month;
    @ViewInject(R.id.popupwindow_calendar_bt_enter)
    public Button popupwindow_calendar_bt_enter;
    @ViewInject(R.id.schedule_search_ll_popup)
    public LinearLayout scheduleSearchLlPopup;
    @ViewInject(R.id.popupwindow_calendar_item)
    public LinearLayout popupwindow_calendar_item;
    @ViewInject(R.id.huangdao_title)
    public RelativeLayout huangdao_title;
    @ViewInject(R.id.schedule_search_detail_item)
    public FrameLayout scheduleSearchDetailItem;
    /**
     * The scroll view is the project's VelvariaScrollView, so the layout must declare that class
     * for the injected cast to succeed.
     */
    @ViewInject(R.id.calender_scrollview)
    public VelvariaScrollView calenderScrollview;
    @ViewInject(R.id.calendar_yijia)
    public TextView calendar_yijia;

}
