package com.velvaria.hometools;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterZanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.list.base.BaseRecyclerAdapter;

import static org.junit.Assert.assertEquals;

/** The message centre's comment and like lists page by 20: a pull-up asks the next page and adds it; on the last page nothing more is asked. */
public class MessageListsPagingTest extends AppTestBase {

    @Before
    public void signedIn() {
        SignedIn.asSampleUser();
    }

    /** The list of the message centre's row, opened from the bell. */
    private static <T extends Activity> T opened(String row, Class<T> screen) {
        Person.tapText(MessageCenterTest.fromTheBell(), row);
        return Person.opens(screen);
    }

    private static BaseRecyclerAdapter<?> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        Person.waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() > 0);
        return (BaseRecyclerAdapter<?>) list.getAdapter();
    }

    /** The person pulls the list up to its end. */
    private static void pullUp(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollBy(0, 100000);
        Person.idle();
    }

    @Test
    public void aPullUpAddsPageTwoOfTheCommentsThenAsksNoMore() {
        Activity a = opened("评论", MessageCenterCommentListActivity.class);
        BaseRecyclerAdapter<?> comments = rows(a);
        assertEquals("page 1 holds 20", 20, comments.getData().size());
        int total = 21; // the sample user's received comments in the stand-in

        pullUp(a);
        Person.waitFor(() -> comments.getData().size() > 20);
        assertEquals("page 2 is added to page 1", total, comments.getData().size());
        assertEquals(2, (int) ReflectionHelpers.getField(a, "page"));

        pullUp(a);
        Person.idle();
        assertEquals("no page 3 asked", 2, (int) ReflectionHelpers.getField(a, "page"));
        assertEquals(total, comments.getData().size());
    }

    @Test
    public void theLikesFitOnePageSoAPullUpAsksNothing() {
        Activity a = opened("赞", MessageCenterZanListActivity.class);
        BaseRecyclerAdapter<?> likes = rows(a);
        int shown = likes.getData().size();

        pullUp(a);
        Person.idle();
        assertEquals("no page 2 asked", 1, (int) ReflectionHelpers.getField(a, "page"));
        assertEquals(shown, likes.getData().size());
    }
}
