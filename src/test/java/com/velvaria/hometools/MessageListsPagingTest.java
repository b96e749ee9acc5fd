package com.velvaria.hometools;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterZanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import app.list.base.BaseRecyclerAdapter;
import app.list.base.EndlessScrollListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre's comment and like lists page by 20: a pull-up asks the next page and adds it; on the last page nothing more is asked. */
public class MessageListsPagingTest extends AppTestBase {

    @Before
    public void signedInWithTheHomeRunning() {
        SignedIn.asSampleUser();
        Given.running();
    }

    private static Activity opened(int rowId, Class<? extends Activity> screen) {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rows = centre.getSupportFragmentManager().getFragments().get(0);
        rows.getView().findViewById(rowId).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static BaseRecyclerAdapter<?> rows(Activity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        idleUntil(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() > 0);
        return (BaseRecyclerAdapter<?>) list.getAdapter();
    }

    /** The pull-up at the list's end, as the list's scroll listener gets it. */
    private static void pullUp(Activity a) {
        EndlessScrollListener pulled = ReflectionHelpers.getField(a, "scrollListener");
        pulled.onScrolledToBottom(a.findViewById(R.id.recycler_view));
    }

    @Test
    public void aPullUpAddsPageTwoOfTheCommentsThenAsksNoMore() throws InterruptedException {
        Activity a = opened(R.id.msg_row_comment, MessageCenterCommentListActivity.class);
        BaseRecyclerAdapter<?> comments = rows(a);
        assertEquals("page 1 holds 20", 20, comments.getData().size());
        int total = 21; // the sample user's received comments in the stand-in

        pullUp(a);
        idleUntil(() -> comments.getData().size() > 20);
        assertEquals("page 2 is added to page 1", total, comments.getData().size());
        assertEquals(2, (int) ReflectionHelpers.getField(a, "page"));

        pullUp(a);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("no page 3 asked", 2, (int) ReflectionHelpers.getField(a, "page"));
        assertEquals(total, comments.getData().size());
    }

    @Test
    public void theLikesFitOnePageSoAPullUpAsksNothing() throws InterruptedException {
        Activity a = opened(R.id.msg_row_zan, MessageCenterZanListActivity.class);
        BaseRecyclerAdapter<?> likes = rows(a);
        int shown = likes.getData().size();

        pullUp(a);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("no page 2 asked", 1, (int) ReflectionHelpers.getField(a, "page"));
        assertEquals(shown, likes.getData().size());
    }
}
