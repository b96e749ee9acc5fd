/*
 * Same flow as the follows case on the replies tab: tap it, wait for rows, check the pager is on
 * index 1 and the row count equals the count for the sample user's first page of replies.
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

/** My replies: the second tab lists the signed-in user's forum replies from the stand-in. */
public class MyRepliesTest extends AppTestBase {

    /**
     * Subtracts header and footer views so only reply rows are counted.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void ownRepliesAreListed() throws Exception {
        SignedIn.asSampleUser();
        PersonalModifyPost screen = Robolectric.buildActivity(PersonalModifyPost.class).setup().get();
        screen.findViewById(R.id.my_reply).performClick();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.presonal_reply_fragment_l)).getRefreshableView();
        idleUntil(() -> rows(list) > 0);

        // Index 1 is the pager's second page, so the tab tap must have moved it.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.personal_vpager)).getCurrentItem());
        assertEquals(SignedIn.countAt("/api5/shequ/data-myReply.html?uid=" + SignedIn.UID + "&page=1"), rows(list));
    }
}
