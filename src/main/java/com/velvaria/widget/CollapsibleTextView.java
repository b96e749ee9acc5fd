/*
 * Vertical pair of text views: a description capped at DEFAULT_MAX_LINES and a switch below it
 * that toggles between unlimited lines and that cap. setDesc resets to the folded state. After
 * layout, it shows the switch only when the text exceeds the cap or its last visible line is
 * ellipsized.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A comment text folded to a few lines with a "展开"/"收起" switch under it when it is longer.
 */
public class CollapsibleTextView extends LinearLayout {

    private static final int DEFAULT_MAX_LINES = 4;

    private final TextView descView;
    private final TextView switchView;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#333333"));
        descView.setMaxLines(DEFAULT_MAX_LINES);
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        switchView = new TextView(context);
        switchView.setTextColor(Color.parseColor("#5c7099"));
        switchView.setVisibility(GONE);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, and both the line cap and the switch's word follow it.
                expanded = !expanded;
                descView.setMaxLines(expanded ? Integer.MAX_VALUE : DEFAULT_MAX_LINES);
                switchView.setText(expanded ? "收起" : "展开");
            }
        });
    }

    public final void setDesc(CharSequence charSequence, TextView.BufferType bufferType) {
        descView.setText(charSequence, bufferType);
        expanded = false;
        descView.setMaxLines(DEFAULT_MAX_LINES);
        switchView.setText("展开");
        // Posted so that the line count and layout are read after the new text has been laid out;
        // right after setText the layout may still be null.
        descView.post(new Runnable() {
            @Override
            public void run() {
                // Either test counts as overflow: more lines than the cap, or an ellipsis in the
                // last laid-out line.
                switchView.setVisibility(descView.getLineCount() > DEFAULT_MAX_LINES
                        || (descView.getLayout() != null && descView.getLineCount() > 0
                        && descView.getLayout().getEllipsisCount(descView.getLineCount() - 1) > 0) ? VISIBLE : GONE);
            }
        });
    }
}
