package com.velvaria.hometools;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.weddingtools.InvitationHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation tab of the home container: the templates and my-invitations pages, and the wedding info it keeps. */
public class InvitationHomeTabTest extends AppTestBase {
    @Test
    public void theInvitationTabShowsItsTwoPagesAndKeepsTheTags() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getTabTitle(3));
        assertTrue(tab instanceof InvitationHomeFragment);
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        idleUntil(() -> AppCache.getInvitationTags("invitation_cache_tag") != null
                && !AppCache.getInvitationTags("invitation_cache_tag").isEmpty());
        assertFalse("the template tags came from the stand-in", AppCache.getInvitationTags("invitation_cache_tag").isEmpty());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
