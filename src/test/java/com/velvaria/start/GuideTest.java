package com.velvaria.start;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.login.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide: its dots follow the page and jump to one; the skip button leaves it for good. */
public class GuideTest extends AppTestBase {

    @Test
    public void theDotsFollowTheSwipedPageAndATappedDotJumpsToItsPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.whatsnew_viewpager);
        LinearLayout dots = guide.findViewById(R.id.ll_rect_container);
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());

        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());

        dots.getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(dots.getChildAt(3).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());
    }

    @Test
    public void skippingOpensTheHomeAndMarksTheGuideShown() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.iv_pass).performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomePageFragmentActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals("false", RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE)
                .getString("guide_activity", ""));
    }
}
