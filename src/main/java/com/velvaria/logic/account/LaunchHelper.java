package com.velvaria.logic.account;

import android.app.Activity;
import android.content.Intent;

import com.velvaria.holders.GuideViewHolder;
import com.velvaria.ui.login.GuideActivity;

/**
 * Starts the app from the logo screen: the guide pages are shown by GuideActivity, which then leads
 * on to the wedding date or the home container; the logo screen closes.
 */
public class LaunchHelper {

    public void launch(Activity activity, GuideViewHolder holder, Activity host) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
        host.finish();
    }
}
