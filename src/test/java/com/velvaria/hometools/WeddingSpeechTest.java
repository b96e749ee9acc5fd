/*
 * Checks that the speech screen's view pager has five titled pages and that selecting the last
 * page creates its fragment.
 */
package com.velvaria.hometools;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.weddingtools.WeddingSpeechActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The speech screen shows its five tabs and switches between them. */
public class WeddingSpeechTest extends AppTestBase {
    @Test
    public void showsFiveTabs() {
        WeddingSpeechActivity a = Robolectric.buildActivity(WeddingSpeechActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("酒店", pager.getAdapter().getPageTitle(0));
        assertEquals("婚礼人", pager.getAdapter().getPageTitle(4));
        pager.setCurrentItem(4);
        // The main looper is idled so the pager's pending fragment transaction runs before the
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so finding it shows page 4 was instantiated.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4"));
    }

    /**
     * This local overload for Looper returns ShadowLooper, which makes idle() available without a
     * cast.
     */
    private static org.robolectric.shadows.ShadowLooper shadowOf(android.os.Looper l) {
        return org.robolectric.Shadows.shadowOf(l);
    }
}
