/*
 * Opens the posts screen signed in, taps the follows tab and waits for its pull-to-refresh list to
 * fill. It then checks that the pager moved to the third page and that the row count matches the
 * count for the user's first page of liked threads.
 */
package com.velvaria.account;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalModifyPost;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** My follows: the third tab lists the forum threads the signed-in user liked, from the stand-in. */
public class MyFollowsTest extends AppTestBase {

    /**
     * Counts data rows only: a ListView's count includes header and footer views, such as those a
     * pull-to-refresh list may add.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void likedThreadsAreListed() throws Exception {
        SignedIn.asSampleUser();
        PersonalModifyPost screen = Robolectric.buildActivity(PersonalModifyPost.class).setup().get();
        screen.findViewById(R.id.my_attention).performClick();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.presonal_attention_fragment_l)).getRefreshableView();
        idleUntil(() -> rows(list) > 0);

        // Page index 2 is the third tab, counted from 0.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.personal_vpager)).getCurrentItem());
        assertEquals(SignedIn.countAt("/api5/shequ/data-myUp.html?uid=" + SignedIn.UID + "&page=1"), rows(list));
    }
}
