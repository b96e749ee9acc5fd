package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InvitationTitleView extends RelativeLayout {

    public InvitationTitleView(Context context) {
        super(context);
    }

    public InvitationTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
