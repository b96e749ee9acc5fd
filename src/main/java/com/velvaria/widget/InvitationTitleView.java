/*
 * Builds a title bar in code as a vertical LinearLayout. On top is a spacer as tall as the system
 * status bar. Below it is a 48 dp RelativeLayout holding a back text on the left, a single-line
 * centred title, and a right-hand group with a text button and a 24 dp message icon. The icon
 * carries a small red dot and a red count badge; these two, the right text and the whole message
 * group all start hidden. Setters change the texts, colours, listeners and visibility of these
 * parts after construction, relying on init, which both constructors call.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the invitation and live-show pages: a status-bar spacer on top, then a back
 * button on the left, the title in the middle, and on the right a text button and a message
 * icon with an unread dot and a count.
 */
public class InvitationTitleView extends LinearLayout {

    /**
     * Spacer whose height is the status-bar height read once at construction.
     */
    private View stateView;
    private RelativeLayout barLayout;
    private TextView leftView;
    private TextView titleView;
    private TextView rightView;
    /**
     * Holds the message icon, dot and count; its click listener covers the whole icon area.
     */
    private RelativeLayout rightMsgLayout;
    private View rightMsgRead;
    private TextView countView;

    public InvitationTitleView(Context context) {
        super(context);
        init(context);
    }

    public InvitationTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        stateView = new View(context);
        int statusHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is not found, the
        // spacer stays 0 px tall.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resId);
        }
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, statusHeight));

        barLayout = new RelativeLayout(context);
        // The bar height is fixed at 48 dp, converted to pixels with the screen density.
        addView(barLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(dp(15), 0, dp(15), 0);
        leftView.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        barLayout.addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than in the space between the side views.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        barLayout.addView(titleView, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        barLayout.addView(right, rightParams);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(dp(15), 0, dp(15), 0);
        rightView.setTextColor(Color.parseColor("#333333"));
        // Hidden until setRightText or setRightIcon gives it content.
        rightView.setVisibility(GONE);
        right.addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        rightMsgLayout = new RelativeLayout(context);
        rightMsgLayout.setVisibility(GONE);
        ImageView msgIcon = new ImageView(context);
        msgIcon.setImageResource(android.R.drawable.sym_action_email);
        rightMsgLayout.addView(msgIcon, new RelativeLayout.LayoutParams(dp(24), dp(24)));
        rightMsgRead = new View(context);
        rightMsgRead.setBackgroundColor(Color.RED);
        rightMsgRead.setVisibility(GONE);
        RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(dp(6), dp(6));
        // Aligned to the icon's top-right corner, as the count badge is too, so the two overlap
        // when both are visible.
        dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightMsgLayout.addView(rightMsgRead, dotParams);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        countView.setTextColor(Color.WHITE);
        countView.setBackgroundColor(Color.RED);
        countView.setVisibility(GONE);
        RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        countParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightMsgLayout.addView(countView, countParams);
        // The message group is a fixed 24 dp square with a 15 dp gap to the bar's right edge.
        LayoutParams msgParams = new LayoutParams(dp(24), dp(24));
        msgParams.rightMargin = dp(15);
        right.addView(rightMsgLayout, msgParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHeaderTitleColor(String color) {
        // Takes a colour string for Color.parseColor, such as "#333333"; a string it cannot parse
        // throws IllegalArgumentException.
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setLeftListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /** As CommonTitleView's, for screens whose layout holds this view (DirectFourKimActivity). */
    public void setLeftOnclickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    /** View visibility constants for the back text, title, right text and message dot, in that order (as CommonTitleView's). */
    public void setvisible(int back, int title, int right, int dot) {
        // Each argument goes straight to setVisibility, so VISIBLE, INVISIBLE or GONE all work;
        // the dot argument sets only the red dot, and the message group that holds it stays hidden
        // unless setRightMsgVisibility shows it.
        leftView.setVisibility(back);
        titleView.setVisibility(title);
        rightView.setVisibility(right);
        rightMsgRead.setVisibility(dot);
    }

    public void setLeftVisibility(int visibility) {
        leftView.setVisibility(visibility);
    }

    public void setRightText(String text) {
        rightView.setText(text);
        // Also shows the right text, since it starts hidden.
        rightView.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    /** Shows an icon (drawable id) in the right-hand button, to the left of its text. */
    public void setRightIcon(int drawableRes) {
        // Puts the drawable in the left slot at its own size; passing 0 clears it, but the view is
        // still made visible.
        rightView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightClickable(boolean clickable) {
        rightView.setClickable(clickable);
        // Also toggles enabled, so the view both ignores clicks and shows its disabled state.
        rightView.setEnabled(clickable);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setRightMsgListener(OnClickListener listener) {
        rightMsgLayout.setOnClickListener(listener);
    }

    public void setRightMsgVisibility(int visibility) {
        rightMsgLayout.setVisibility(visibility);
    }

    public void setRightMsgReadVisibility(int visibility) {
        // Sets only the dot, which appears only while the message group is visible too.
        rightMsgRead.setVisibility(visibility);
    }

    /** The unread-count badge beside the message icon. */
    public TextView getCountView() {
        return countView;
    }

    /** Shows or hides the status-bar spacer above the bar. */
    public void setStateVisibility(int visibility) {
        stateView.setVisibility(visibility);
    }

    /** A transparent bar (over a picture) with white texts, or the plain white bar. */
    public void setTransparent(boolean transparent) {
        // Only the bar's own background and three texts change; the spacer has no background of
        // its own and so follows the bar, while the message icon and badges keep their look.
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        int textColor = transparent ? Color.WHITE : Color.parseColor("#333333");
        leftView.setTextColor(textColor);
        titleView.setTextColor(textColor);
        rightView.setTextColor(textColor);
    }
}
