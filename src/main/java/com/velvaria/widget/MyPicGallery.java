package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class MyPicGallery extends Gallery {

    public MyPicGallery(Context context) {
        super(context);
    }

    public MyPicGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
