/*
 * Builds the sweet dynamics screen through its whole lifecycle, then reads its view pager's page
 * count and first title.
 */
package com.velvaria.direct;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectSweetDynamicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The sweet dynamics screen pages two feed tabs under their titles. */
public class DirectSweetDynamicTest extends AppTestBase {
    @Test
    public void showsTwoFeedTabs() throws InterruptedException {
        DirectSweetDynamicActivity a = Robolectric.buildActivity(DirectSweetDynamicActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // getAdapter() is read with no null check, so the pager must have its adapter by the time
        // setup() returns. Otherwise this line throws before any assertion runs.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("蜜匠动态", pager.getAdapter().getPageTitle(0).toString());
    }
}
