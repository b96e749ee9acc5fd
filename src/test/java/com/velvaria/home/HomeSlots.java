package com.velvaria.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import static org.junit.Assert.assertTrue;

/** The home tab as a person sees it: its header once the feeds came, the banner pager's pages, the ad slots. */
final class HomeSlots {

    private HomeSlots() {
    }

    /** The home tab's view once its feeds are shown. */
    static View homeTab(HomePageFragmentActivity home) {
        View root = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home)).getView();
        Person.waitFor(() -> root.findViewById(R.id.llroot).isShown() && root.findViewById(R.id.sliderLayout).isShown());
        assertTrue("the home tab shows its banners", root.findViewById(R.id.sliderLayout).isShown());
        return root;
    }

    /** The person is back on the home container after the screen on top of it closed. */
    static void backTo(HomePageFragmentActivity home) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        Person.idle();
    }

    /** Lays the list out at a phone's size, so its rows are there to tap. */
    static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    /** A view under root whose text contains the given one, shown or not (null when there is none). */
    static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown text view under the screen's root that reads the text, once the screen's lists are laid out at a phone's size. */
    static android.widget.TextView shows(android.app.Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        Person.waitFor(() -> {
            layOut(root, 1600);
            View v = find(root, text);
            return v != null && v.isShown();
        });
        return Person.shownText(root, text);
    }

    /** Swipes the banner pager to the page and taps it. */
    static void tapBanner(View homeTab, int page) {
        SliderLayout slider = homeTab.findViewById(R.id.sliderLayout);
        slider.stopAutoCycle();
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        pager.setCurrentItem(page, false);
        Person.idle();
        layOut(pager, 200);
        Person.tap(shownPage(pager));
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && !(child instanceof ViewGroup)) {
                return child;
            }
        }
        throw new AssertionError("the banner pager shows no page " + pager.getCurrentItem());
    }
}
