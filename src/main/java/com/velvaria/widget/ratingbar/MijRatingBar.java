/*
 * Builds five 24 dp star views in code, each with a right margin of a quarter of its size, and
 * colours them from a rating that only taps change. A tap sets the rating, tells the listener and
 * calls refresh, which gives every star a new oval drawable, either lit or grey.
 */
package com.velvaria.widget.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; a tap lights the stars up to the one tapped and reports the count.
 * setRatingViewRes picks the look of the lit stars (5 low score ... 3 high score, 0 none).
 */
public class MijRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount, int position);
    }

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private OnRatingChangeListener onRatingChangeListener;
    private float rating;
    private int ratingViewRes;

    public MijRatingBar(Context context) {
        this(context, null);
    }

    public MijRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        for (int i = 0; i < STAR_COUNT; i++) {
            final int position = i;
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 4;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the third star (position 2) gives rating 3. The listener hears the
                    // rating as a whole number in a float before the stars are repainted.
                    rating = position + 1;
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating, position);
                    }
                    refresh();
                }
            });
            stars[i] = star;
            addView(star, lp);
        }
        refresh();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public void setRatingViewRes(int ratingViewRes) {
        this.ratingViewRes = ratingViewRes;
        refresh();
    }

    private int litColor() {
        // Any value other than 5 or 4, including 3 and the initial 0, gets the same colour as 3.
        switch (ratingViewRes) {
            case 5:
                return Color.parseColor("#ffb84d");
            case 4:
                return Color.parseColor("#ff9933");
            case 3:
                return Color.parseColor("#fe6e5d");
            default:
                return Color.parseColor("#fe6e5d");
        }
    }

    private void refresh() {
        for (int i = 0; i < STAR_COUNT; i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // A star is lit when its index is below the rating. With rating 3, stars 0 to 2 are
            // coloured and stars 3 and 4 are grey. At the starting rating of 0, all five are grey.
            d.setColor(i < rating ? litColor() : Color.parseColor("#dddddd"));
            stars[i].setImageDrawable(d);
        }
    }
}
