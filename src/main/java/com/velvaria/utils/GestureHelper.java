package com.velvaria.utils;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Tells which way a fling went: a move of at least 50 dp, mostly along one axis.
 */
public class GestureHelper {

    private static final float MIN_DISTANCE_DP = 50;

    private static GestureHelper instance;

    public static synchronized GestureHelper getInstance() {
        if (instance == null) {
            instance = new GestureHelper();
        }
        return instance;
    }

    private static float min(Context context) {
        return DensityUtils.dip2px(context, MIN_DISTANCE_DP);
    }

    private static boolean valid(MotionEvent e1, MotionEvent e2) {
        return e1 != null && e2 != null;
    }

    public boolean isFlingLeft(Context context, MotionEvent e1, MotionEvent e2) {
        if (!valid(e1, e2)) {
            return false;
        }
        float dx = e1.getX() - e2.getX();
        return dx > min(context) && Math.abs(dx) > Math.abs(e1.getY() - e2.getY());
    }

    public boolean isFlingRight(Context context, MotionEvent e1, MotionEvent e2) {
        if (!valid(e1, e2)) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        return dx > min(context) && Math.abs(dx) > Math.abs(e1.getY() - e2.getY());
    }

    public boolean isFlingUp(Context context, MotionEvent e1, MotionEvent e2) {
        if (!valid(e1, e2)) {
            return false;
        }
        float dy = e1.getY() - e2.getY();
        return dy > min(context) && Math.abs(dy) > Math.abs(e1.getX() - e2.getX());
    }

    public boolean isFlingDown(Context context, MotionEvent e1, MotionEvent e2) {
        if (!valid(e1, e2)) {
            return false;
        }
        float dy = e2.getY() - e1.getY();
        return dy > min(context) && Math.abs(dy) > Math.abs(e1.getX() - e2.getX());
    }
}
