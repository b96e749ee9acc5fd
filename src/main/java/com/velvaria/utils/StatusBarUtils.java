package com.velvaria.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velvaria.R;

/**
 * The status bar of a screen: a solid colour, a translucent bar drawn over the content (with a
 * black veil of the given alpha, 0-255), and dark icons for light bars. A view moved down below
 * the bar is marked with the tag R.id.status_bar_offset so it is moved only once.
 */
public class StatusBarUtils {

    private static Window window(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    /** A solid status bar colour (a resolved colour, not a resource id). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(blend(color, alpha));
    }

    /** A solid status bar colour given as a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity != null) {
            setColor(activity, activity.getResources().getColor(colorRes), 0);
        }
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /** The content is laid out under a transparent bar, veiled with black of the given alpha. */
    public static void setStatusBar(Activity activity, int alpha) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(clamp(alpha), 0, 0, 0));
    }

    /**
     * A fully transparent bar over the content; the given view (a title bar) is moved down by the
     * bar's height so it is not covered. A null view moves nothing.
     */
    public static void setStatusBar(Activity activity, View offsetView) {
        setStatusBar(activity, 0);
        offset(activity, offsetView);
    }

    public static void initStatusBar(Activity activity, View offsetView) {
        setStatusBar(activity, offsetView);
    }

    public static void setStatusBarView(Activity activity, View offsetView) {
        setStatusBar(activity, offsetView);
    }

    public static void setTranslucentForView(Activity activity, View offsetView) {
        setStatusBar(activity, offsetView);
    }

    public static void setTranslucent(Activity activity, int alpha) {
        setStatusBar(activity, alpha);
    }

    public static void setTranslucentBar(Activity activity, int alpha) {
        setStatusBar(activity, alpha);
    }

    public static void setTranslucentStatus(Activity activity, int alpha) {
        setStatusBar(activity, alpha);
    }

    public static void setStatusBarAlpha(Activity activity, int alpha) {
        setStatusBar(activity, alpha);
    }

    /** A translucent bar; the screen's content is moved down by the bar's height. */
    public static void setStatusBarPadding(Activity activity, int alpha) {
        setStatusBar(activity, alpha);
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                offset(activity, content.getChildAt(0));
            }
        }
    }

    /** Dark status bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark icons when dark is set, light icons otherwise. */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The content is drawn under a fully transparent status bar. */
    public static void setImmersive(Activity activity) {
        setStatusBar(activity, 0);
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    /** Dark status bar icons when dark is true, light ones otherwise; the bar's colour stays. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A white bar with dark icons. */
    public static void setStatusBarMode(Activity activity) {
        setColor(activity, Color.WHITE, 0);
        setLightMode(activity);
    }

    public static void applyStatusBarMode(Activity activity) {
        setStatusBarMode(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarMode(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setStatusBarMode(activity);
    }

    private static void offset(Activity activity, View view) {
        if (activity == null || view == null || view.getTag(R.id.status_bar_offset) != null) {
            return;
        }
        int height = ScreenUtils.getStatusBarHeight(activity);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setTag(R.id.status_bar_offset, Boolean.TRUE);
    }

    private static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    /** The colour darkened by a black veil of the given alpha. */
    private static int blend(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float a = 1 - clamp(alpha) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
