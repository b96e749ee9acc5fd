package com.velvaria.home;

import android.view.View;

import com.velvaria.Person;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

/** The home part's screens as a person sees them: back on the home container, texts shown. */
final class HomeSlots {

    private HomeSlots() {
    }

    /** The person is back on the home container after the screen on top of it closed. */
    static void backTo(HomePageFragmentActivity home) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        Person.idle();
    }

    /** A view under root whose text contains the given one, shown or not (null when there is none). */
    static View find(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown text view under the screen's root that reads the text. */
    static android.widget.TextView shows(android.app.Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        Person.waitFor(() -> {
            View v = find(root, text);
            return v != null && v.isShown();
        });
        return Person.shownText(root, text);
    }

    /** The view's top in its window, in pixels. */
    static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }
}
