package com.velvaria.comp.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MatrixImageView extends ImageView {

    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
