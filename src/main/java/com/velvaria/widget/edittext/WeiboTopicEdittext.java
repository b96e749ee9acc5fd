package com.velvaria.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field for a post with #topics# (its binding looks it up by id only).
 */
public class WeiboTopicEdittext extends EditText {

    public WeiboTopicEdittext(Context context) {
        super(context);
    }

    public WeiboTopicEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
