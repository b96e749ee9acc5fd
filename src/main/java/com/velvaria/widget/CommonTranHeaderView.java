/*
 * Header built in code as three children of a RelativeLayout: a back button pinned left, a row
 * with collect and share pinned right, and a name-over-price block centred horizontally, all 48dp
 * tall. Appearance lives in the fields transparent, isColection and centerTextColor, which their
 * setters only store. setNotifyData reads them and repaints the background and text colours, so
 * callers set the fields first and then call it. Click listeners and the text and visibility
 * setters act on the views at once.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Header of the detail pages that lies over the top picture: back on the left, collect and share
 * on the right, the name (and a price under it) in the middle. Transparent over the picture,
 * white once the page has scrolled; the setters take effect on setNotifyData().
 */
public class CommonTranHeaderView extends RelativeLayout {

    public interface BackListenerInterface {
        void onClick(View v);
    }

    public interface CollectListenerInterface {
        void onClick(View v);
    }

    public interface ShareListenerInterface {
        void onClick(View v);
    }

    private TextView backView;
    private TextView collectView;
    private TextView shareView;
    private LinearLayout centerLayout;
    private TextView centerText;
    private TextView centerTextTopPrice;
    private LinearLayout rightLayout;

    /**
     * Starts true, so the first setNotifyData from init paints a clear background with white
     * buttons.
     */
    private boolean transparent = true;
    private boolean isColection = false;
    /**
     * Applied to the name only in setNotifyData; setCenterTextColor alone changes nothing on
     * screen.
     */
    private int centerTextColor = Color.parseColor("#333333");

    public CommonTranHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CommonTranHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // 12dp of side padding makes each button wider than its text, enlarging the tap area.
        tv.setPadding(dp(12), 0, dp(12), 0);
        return tv;
    }

    private void init(Context context) {
        setMinimumHeight(dp(48));
        backView = button(context, "返回");
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        collectView = button(context, "收藏");
        shareView = button(context, "分享");
        rightLayout.addView(collectView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        rightLayout.addView(shareView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(48)));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        centerText = new TextView(context);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerText.setSingleLine(true);
        centerTextTopPrice = new TextView(context);
        centerTextTopPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        centerTextTopPrice.setVisibility(GONE);
        centerLayout.addView(centerText);
        centerLayout.addView(centerTextTopPrice);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        // Centred on the whole header width rather than between the side parts; centerText is
        // single-line.
        centerParams.addRule(CENTER_HORIZONTAL);
        addView(centerLayout, centerParams);
        // Paints the initial transparent state, so the header shows correctly before any caller
        // runs setNotifyData.
        setNotifyData();
    }

    public void setBackListener(final BackListenerInterface listener) {
        // A null listener removes the click handler; otherwise each click is passed on with the
        // clicked view. The collect and share setters work the same way.
        backView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setColecotionListener(final CollectListenerInterface listener) {
        collectView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setShareListener(final ShareListenerInterface listener) {
        shareView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /**
     * Returns the live view, so changes made through it bypass the stored fields; its text colour
     * is overwritten by the next setNotifyData.
     */
    public TextView getCenterText() {
        return centerText;
    }

    public void setCenterTextTopPrice(String text) {
        centerTextTopPrice.setText(text);
    }

    public TextView getCenterTextTopPrice() {
        return centerTextTopPrice;
    }

    public void setCenterTextTopPriceVisibility(int visibility) {
        centerTextTopPrice.setVisibility(visibility);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setTitleVisibility(int visibility) {
        // Hides or shows the name and the price together.
        centerLayout.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /** The second button on the right (share). */
    public void setRight2Visibility(int visibility) {
        // Affects share only; collect remains subject to setRightVisibility on the whole right
        // row.
        shareView.setVisibility(visibility);
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setIsColection(boolean isColection) {
        this.isColection = isColection;
    }

    /** Applies the transparency, collected state and colours set before. */
    public void setNotifyData() {
        // Transparent gives a clear background with white back and share buttons; otherwise the
        // background is white and those buttons are #333333.
        setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        int iconColor = transparent ? Color.WHITE : Color.parseColor("#333333");
        backView.setTextColor(iconColor);
        shareView.setTextColor(iconColor);
        // Collect's word and colour come from showCollect, which uses iconColor to decide whether
        // the collected red applies.
        showCollect(collectView, isColection, iconColor);
        centerText.setTextColor(centerTextColor);
        // The price colour is fixed and does not follow the transparency.
        centerTextTopPrice.setTextColor(Color.parseColor("#fe6e5d"));
    }

    /** A collect button's word: 收藏 in the bar's colour; 已收藏 once collected, in #d33a2c on a light bar, white over pictures. */
    public static void showCollect(TextView view, boolean collected, int color) {
        view.setText(collected ? "已收藏" : "收藏");
        // Collected on a white bar, #333333 is passed in, so the text turns #d33a2c. Collected
        // over a picture, WHITE is passed in, so it stays white.
        view.setTextColor(collected && color != Color.WHITE ? Color.parseColor("#d33a2c") : color);
    }
}
