/*
 * Builds its three children in code, stacks them all in the centre of the RelativeLayout and lets
 * setState decide which one is visible. The state is kept in mState and read back by getState,
 * while the children show it only when showView is true.
 */
package com.velvaria.ui.findbusinesses.recyclerloadmore;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Footer row of the paged lists: empty when idle (Normal), a spinner while the next page loads
 * (Loading), "no more" after the last page (TheEnd) and a retry hint after a failed load
 * (NetWorkError).
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private final LinearLayout loadingView;
    private final TextView endView;
    private final TextView errorView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 12 dp in pixels. At a density of 2 it is 24 px, used above and below the footer,
        // and halved to 12 px between the spinner and its text.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        // Full width as a row; LoadMoreAdapter sets its own full-width params when it wraps the
        // footer.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);

        loadingView = new LinearLayout(context);
        loadingView.setGravity(Gravity.CENTER_VERTICAL);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingView.addView(progress);
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loadingText.setTextColor(Color.parseColor("#999999"));
        loadingText.setPadding(pad / 2, 0, 0, 0);
        loadingView.addView(loadingText);
        addView(loadingView, center);

        endView = new TextView(context);
        endView.setText("没有更多了");
        endView.setTextColor(Color.parseColor("#999999"));
        // Each child gets its own copy of the centred params instead of sharing one object.
        addView(endView, new LayoutParams(center));

        errorView = new TextView(context);
        errorView.setText("网络不给力，点击重试");
        errorView.setTextColor(Color.parseColor("#999999"));
        addView(errorView, new LayoutParams(center));

        // Starts in Normal with all three children hidden.
        setState(State.Normal, true);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        setState(state, true);
    }

    /** Sets the state; showView false keeps the footer's content hidden (e.g. "no more" on a short list). */
    public void setState(State state, boolean showView) {
        // Stored before the early return, so getState reports the state even when nothing is
        // shown.
        mState = state;
        // All three are hidden first, so at most one is visible after the switch, and Normal shows
        // none.
        loadingView.setVisibility(GONE);
        endView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        if (!showView) {
            return;
        }
        switch (state) {
            case Loading:
                loadingView.setVisibility(VISIBLE);
                break;
            case TheEnd:
                endView.setVisibility(VISIBLE);
                break;
            case NetWorkError:
                errorView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }
}
