package com.velvaria.ui.homepage.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvaria.utils.CommonUtils;

/**
 * Listens for "ChatNewMsg" and refreshes the unread badge it was given: the badge shows while
 * there are unread chat messages, unread live-show notices or a pending push (CommonUtils
 * .showNotifyTip). The three-view form also shows or hides the message bar with the badge.
 */
public class MessageUpdateReceiver extends BroadcastReceiver {

    private final View countView;
    private final View contentView;
    private final View layoutView;

    public MessageUpdateReceiver(View countView) {
        this(countView, null, null);
    }

    public MessageUpdateReceiver(View countView, View contentView, View layoutView) {
        this.countView = countView;
        this.contentView = contentView;
        this.layoutView = layoutView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (countView == null) {
            return;
        }
        CommonUtils.showNotifyTip(context, countView);
        if (layoutView != null) {
            layoutView.setVisibility(countView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }
}
