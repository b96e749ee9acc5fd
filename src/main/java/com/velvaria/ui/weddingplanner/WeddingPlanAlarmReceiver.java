/*
 * Receives the alarm broadcast scheduled by the edit screen and calls
 * MyAndroidUtil.AlarmWedPlanColck, without reading the intent's contents.
 */
package com.velvaria.ui.weddingplanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvaria.chatmgr.util.MyAndroidUtil;

/**
 * 婚礼计划提醒: 闹钟到时后发出提醒。
 */
public class WeddingPlanAlarmReceiver extends BroadcastReceiver {
    public static int requestCount = 0;

    public WeddingPlanAlarmReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        MyAndroidUtil.AlarmWedPlanColck();
    }
}
