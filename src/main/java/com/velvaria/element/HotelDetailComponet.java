/*
 * Sets up a hotel screen's calendar by combining the injected view holder with
 * DiesFaustusServices.
 */
package com.velvaria.element;

import android.content.Context;
import android.graphics.Color;

import com.velvaria.R;
import com.velvaria.sevices.CalenderClickCallBack;
import com.velvaria.sevices.DiesFaustusServices;
import com.zenmerel.wkxannotationlib.view.annotation.Injection;

/**
 * @Description: 酒店详情控件类
 */

public class HotelDetailComponet {

    @Injection
    DiesFaustusElement dElement;
    @Injection

    DiesFaustusServices dServices;

    /**
     * Both injected fields must be filled before this runs. The white background is applied after
     * the service setup, so it replaces any background color that setup sets.
     */
    public void initCalender(Context mContext, CalenderClickCallBack calenderCallBack) {
        dElement.calendar.setUnSelectedBgResId(R.drawable.rili_xz02);
        dServices.initDiesFaustusServices(mContext, dElement, calenderCallBack, true,
                true, "hotel_schedule_search");
        dElement.calendar.setBackgroundColor(Color.WHITE);
    }

}
