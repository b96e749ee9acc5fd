package com.velvaria.start;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home container's tab row: each tab shows its own fragment, the one left is detached and kept. */
public class HomeTabsTest extends AppTestBase {

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTabsSwapsTheirFragmentsAndKeepsTheOneLeft() {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        idle();
        Fragment first = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(0));
        assertNotNull(first);

        home.findViewById(R.id.index_view02).performClick();
        idle();
        Fragment ask = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(2));
        assertNotNull(ask);
        assertTrue(ask.isAdded() && !ask.isDetached());
        assertTrue(first.isDetached());
        // The ask tab gives its place in the row to the post button.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.index_view02).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_send).getVisibility());

        home.findViewById(R.id.index_view00).performClick();
        idle();
        assertSame(first, home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(0)));
        assertFalse(first.isDetached());
        assertTrue(ask.isDetached());
    }
}
