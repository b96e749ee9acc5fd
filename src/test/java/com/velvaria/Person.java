package com.velvaria;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person at the device, for the jobs' tests: starts the app from the launcher, taps views that are shown, and
 * follows the screens that the app itself opens (the host starts no screen by itself: the started intent is built
 * as the system would).
 */
public final class Person {

    /** The home container's tabs, in the order of their views index_view00..04. */
    public static final int[] TABS = {R.id.index_view00, R.id.index_view01, R.id.index_view02,
            R.id.index_view03, R.id.index_view04};

    private Person() {
    }

    /**
     * Starts the app as the launcher does, allows what the splash asks (storage, location), skips the guide and
     * returns the home container.
     */
    public static HomePageFragmentActivity startsTheApp() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        Activity screen = build(launch);
        for (int step = 0; step < 4; step++) {
            if (screen instanceof HomePageFragmentActivity) {
                return (HomePageFragmentActivity) screen;
            }
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                tap(screen.findViewById(R.id.iv_pass));
            }
            screen = opens(Activity.class);
        }
        throw new AssertionError("the launcher did not reach the home container: " + screen);
    }

    /** Taps the home container's tab at the index (0 首页 .. 4 我的) and returns the container. */
    public static HomePageFragmentActivity tapTab(HomePageFragmentActivity home, int index) {
        tap(home.findViewById(TABS[index]));
        return home;
    }

    /** The 首页 tab's view once its feeds and banners are shown. */
    public static View homeTab(HomePageFragmentActivity home) {
        View root = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home)).getView();
        waitFor(() -> root.findViewById(R.id.llroot).isShown() && root.findViewById(R.id.sliderLayout).isShown());
        assertTrue("the home tab shows its banners", root.findViewById(R.id.sliderLayout).isShown());
        return root;
    }

    /** Swipes the 首页 tab's banner pager to the page and taps it once its picture is shown. */
    public static void tapBanner(View homeTab, int page) {
        SliderLayout slider = homeTab.findViewById(R.id.sliderLayout);
        slider.stopAutoCycle();
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        pager.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && !(child instanceof ViewGroup)) {
                waitFor(() -> showsSomething(child));
                tap(child);
                return;
            }
        }
        throw new AssertionError("the banner pager shows no page " + page);
    }

    /**
     * Taps the view, which must be shown with room on the screen (scrolled into view first, as a person scrolls its
     * list or page) and show a word or a picture; a view inside a list row taps its row.
     */
    public static void tap(View view) {
        assertNotNull("the view to tap is there", view);
        assertOnScreen(view, "tap");
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                idle();
                return;
            }
        }
        fail("nothing answers a tap on " + describe(view));
    }

    /** Drags a finger over the shown view from its middle by dy pixels (down when positive) and lifts it. */
    public static void drags(View view, int dy) {
        assertOnScreen(view, "drag");
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * Checks that the view is shown and has a width and a height on the screen, after scrolling its scroll view or
     * list to it where it lies beyond the screen's edge.
     */
    private static void assertOnScreen(View view, String what) {
        assertTrue("the view to " + what + " is shown: " + describe(view), view.isShown());
        Rect seen = new Rect();
        for (int i = 0; i < 3 && !view.getGlobalVisibleRect(seen); i++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        assertTrue("the view to " + what + " has room on the screen: " + describe(view) + " " + view.getWidth() + "x"
                + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen));
        if (what.equals("tap")) {
            assertTrue("the view to tap shows a word or a picture: " + describe(view), showsSomething(view));
        }
    }

    /** Whether a person sees something on the view: a word in it or in its children, or a drawable that draws. */
    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || view.getAlpha() == 0) {
            return false;
        }
        if (draws(view.getBackground()) || draws(view.getForeground())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable d : text.getCompoundDrawables()) {
                if (draws(d)) {
                    return true;
                }
            }
            if (view instanceof CompoundButton && draws(((CompoundButton) view).getButtonDrawable())) {
                return true;
            }
        }
        if (view instanceof ImageView && draws(((ImageView) view).getDrawable())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean draws(Drawable drawable) {
        if (drawable == null || drawable.getCurrent() == null) {
            return false;
        }
        Drawable shown = drawable.getCurrent();
        return !(shown instanceof ColorDrawable) || Color.alpha(((ColorDrawable) shown).getColor()) > 0;
    }

    /** Taps the shown view whose text is the given one. */
    public static void tapText(Activity screen, String text) {
        tap(shownText(screen.getWindow().getDecorView(), text));
    }

    /** The screen's title bar reads the title and lies above the view, the first of its content. */
    public static void titleBarAbove(Activity screen, String title, View firstContent) {
        View bar = screen.findViewById(R.id.titlebar);
        shownText(bar, title);
        assertTrue("the title bar on top", bar.getBottom() <= firstContent.getTop());
    }

    /** The row of the list (its child) that shows the text. */
    public static View rowOf(View list, String text) {
        View v = shownText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown text view (not faded out) under root whose text is the given one (or, failing that, contains it). */
    public static TextView shownText(View root, String text) {
        waitFor(() -> find(root, text, true) != null || find(root, text, false) != null);
        TextView found = find(root, text, true);
        if (found == null) {
            found = find(root, text, false);
        }
        assertNotNull("a shown view reads \"" + text + "\"", found);
        return found;
    }

    private static TextView find(View view, String text, boolean exact) {
        if (!view.isShown() || view.getAlpha() == 0) {
            return null;
        }
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The screen that the app opened next (requests to the system, such as a dial or a permission dialog, are
     * passed by), checked to be of the class, built from its intent and set up.
     */
    public static <T extends Activity> T opens(Class<T> screen) {
        Intent next = nextScreen();
        assertNotNull("the app opens a screen (" + screen.getSimpleName() + ")", next);
        return screen.cast(build(next));
    }

    /** The intent of the screen that the app opened next, or null when it opens none in time. */
    public static Intent nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Hands what the child screen finished with back to the screen that opened it for a result. */
    public static void returnsTo(Activity caller, Activity child, Intent opened) {
        ShadowActivity shadow = shadowOf(child);
        assertTrue("the screen has finished", child.isFinishing());
        shadowOf(caller).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    private static Activity build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the app opens a screen it does not hold: " + intent, e);
        }
    }

    /** The name of the screen an intent opens. */
    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Lets the main looper run for a while: replies come from the network threads. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** A person's pause: a tap on another control at once is dropped (isFastClick). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Lets the main looper run until the condition holds, 20 seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static String describe(View view) {
        String id;
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = "";
        }
        return view.getClass().getSimpleName() + " " + id
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }
}
