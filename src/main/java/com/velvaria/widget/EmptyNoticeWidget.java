package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-state notice shown in place of a list: type 0 says the network failed, any other type
 * that there is nothing to show yet.
 */
public class EmptyNoticeWidget extends LinearLayout {

    public static final int TYPE_NET_ERROR = 0;

    private TextView noticeText;

    public EmptyNoticeWidget(Context context) {
        super(context);
        init(context);
    }

    public EmptyNoticeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        noticeText = new TextView(context);
        noticeText.setTextColor(Color.parseColor("#999999"));
        noticeText.setGravity(Gravity.CENTER);
        addView(noticeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showEmptyView(int type) {
        noticeText.setText(type == TYPE_NET_ERROR ? "网络不给力，请稍后再试" : "暂无内容");
        setVisibility(VISIBLE);
    }
}
