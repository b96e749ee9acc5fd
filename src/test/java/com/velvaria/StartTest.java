package com.velvaria;

import androidx.fragment.app.Fragment;

import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: the launcher's splash, past the guide, to the home container, whose five tabs each show their page. */
public class StartTest extends AppTestBase {

    @Test
    public void theLauncherLeadsPastTheGuideToTheHomeAndItsFiveTabs() {
        HomePageFragmentActivity home = Person.startsTheApp();
        assertFalse("the splash kept the city list from the server", ScreenUtils.getCities().isEmpty());
        for (int i = 4; i >= 0; i--) {
            Person.tapTab(home, i);
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(i));
            assertTrue(home.getTabTitle(i) + " shows its page", tab != null && tab.isVisible());
        }
    }
}
