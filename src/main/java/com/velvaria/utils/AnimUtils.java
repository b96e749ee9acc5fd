package com.velvaria.utils;

import android.view.View;

import app.util.SlideAnimator;

/**
 * Moves views with a short animation (see {@link SlideAnimator}): rows sideways, bars up and
 * down.
 */
public class AnimUtils {

    private static AnimUtils instance;

    public static synchronized AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }

    /** Moves the view vertically from one offset to another. */
    public void translate(View view, long duration, float fromY, float toY) {
        SlideAnimator.getInstance().slideTo(view, duration, fromY, toY);
    }

    /** Moves the view vertically to an offset (0 is its place). */
    public void translateTo(View view, long duration, float toY) {
        if (view != null) {
            SlideAnimator.getInstance().slideTo(view, duration, view.getTranslationY(), toY);
        }
    }

    /** Moves the view sideways to an offset. */
    public void translateBy(View view, long duration, float x) {
        SlideAnimator.getInstance().slideOut(view, duration, x);
    }

    /** Moves the view sideways back to its place. */
    public void resetPosition(View view, long duration) {
        SlideAnimator.getInstance().slideIn(view, duration);
    }

    public void slideIn(View view, long duration, float x) {
        SlideAnimator.getInstance().slideIn(view, duration, x);
    }

    public void slideOut(View view, long duration, float x) {
        SlideAnimator.getInstance().slideOut(view, duration, x);
    }
}
