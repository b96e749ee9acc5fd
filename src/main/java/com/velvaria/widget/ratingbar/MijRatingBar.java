package com.velvaria.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MijRatingBar extends LinearLayout {

    public MijRatingBar(Context context) {
        super(context);
    }

    public MijRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
