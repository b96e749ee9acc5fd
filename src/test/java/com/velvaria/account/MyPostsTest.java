/*
 * Opens the posts screen as user 10002 without tapping a tab and waits for the first tab's list to
 * fill, then compares its data rows with the count for that user's first page of threads.
 */
package com.velvaria.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalModifyPost;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** My posts: the first tab lists the signed-in user's own forum threads from the stand-in. */
public class MyPostsTest extends AppTestBase {

    /**
     * Data rows only, with header and footer views taken out of the ListView count.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void ownThreadsAreListed() throws Exception {
        // Signs in with a JSON object holding only the uid, so the request path below uses 10002
        // rather than SignedIn.UID.
        SignedIn.as("{\"uid\": \"10002\"}");
        PersonalModifyPost screen = Robolectric.buildActivity(PersonalModifyPost.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.presonal_post_fragment_l)).getRefreshableView();
        idleUntil(() -> rows(list) > 0);

        assertEquals("the user's threads", SignedIn.countAt("/api5/shequ/data-myThread.html?uid=10002&page=1"), rows(list));
    }
}
