/*
 * Launches the splash, which goes on to the guide, then checks the guide's four dots. The enabled
 * dot marks the current page: swiping the pager moves that mark, and tapping a dot sets the pager
 * to that dot's page.
 */
package com.velvaria.start;

import android.Manifest;
import android.app.Application;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.login.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide: its dots follow the page and jump to one. */
public class GuideTest extends AppTestBase {

    /**
     * Granting these permissions up front lets the splash move on instead of stopping at a
     * permission request.
     */
    @Before
    public void allowsWhatTheSplashAsks() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theDotsFollowTheSwipedPageAndATappedDotJumpsToItsPage() {
        // The splash is built only so that it starts GuideActivity, which Person.opens then picks
        // up.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        GuideActivity guide = Person.opens(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.whatsnew_viewpager);
        LinearLayout dots = guide.findViewById(R.id.ll_rect_container);
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());

        // setCurrentItem stands for the swipe, and the idle lets the page listener update the dots
        // before they are read.
        pager.setCurrentItem(1);
        Person.idle();
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        // Tapping dot 3 from page 1 jumps straight there, and only the new page's dot stays
        // enabled.
        Person.tap(dots.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(dots.getChildAt(3).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
    }
}
