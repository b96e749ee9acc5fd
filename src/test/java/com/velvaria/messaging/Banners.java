package com.velvaria.messaging;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

/** The home tab's banner pager as a person uses it (a copy of home's HomeSlots, as SLOTS.md says). */
final class Banners {

    private Banners() {
    }

    /** The home tab's view once its banners are shown. */
    static View homeTab(HomePageFragmentActivity home) {
        View root = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_home)).getView();
        Person.waitFor(() -> root.findViewById(R.id.sliderLayout).isShown());
        return root;
    }

    /** Swipes the banner pager to the page and taps it. */
    static void tap(View homeTab, int page) {
        SliderLayout slider = homeTab.findViewById(R.id.sliderLayout);
        slider.stopAutoCycle();
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        pager.setCurrentItem(page, false);
        Person.idle();
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && !(child instanceof ViewGroup)) {
                Person.tap(child);
                return;
            }
        }
        throw new AssertionError("the banner pager shows no page " + page);
    }
}
