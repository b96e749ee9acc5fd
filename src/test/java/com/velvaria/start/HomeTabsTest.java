/*
 * Finds each tab's fragment by using its tab title as the fragment tag. Leaving a tab must detach
 * its fragment, and coming back must reattach the same instance. On the ask tab, index_view02 is
 * hidden and the post button view_send is shown.
 */
package com.velvaria.start;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home container's tab row: the tab left is detached and kept; the ask tab gives its place to the post button. */
public class HomeTabsTest extends AppTestBase {

    @Test
    public void theTabLeftIsKeptAndTheAskTabShowsThePostButton() {
        HomePageFragmentActivity home = Person.startsTheApp();
        // The first tab's fragment is captured before any switch, so it can be compared by
        // reference after returning.
        Fragment first = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(0));

        Person.tapTab(home, 2);
        Fragment ask = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(2));
        assertTrue(ask.isAdded() && !ask.isDetached());
        assertTrue(first.isDetached());
        // INVISIBLE rather than GONE is asserted, so changing it to GONE fails this test.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.index_view02).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_send).getVisibility());

        Person.tapTab(home, 0);
        // assertSame proves the detached fragment was reattached, not rebuilt.
        assertSame(first, home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(0)));
        assertFalse(first.isDetached());
        assertTrue(ask.isDetached());
    }
}
