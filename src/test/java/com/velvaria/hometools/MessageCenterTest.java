package com.velvaria.hometools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.messagecenter.GiftListActivity;
import com.velvaria.ui.homepage.messagecenter.InterlocutionActivity;
import com.velvaria.ui.homepage.messagecenter.LexiRecommendActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterCommentListActivity;
import com.velvaria.ui.homepage.messagecenter.MessageCenterZanListActivity;
import com.velvaria.ui.homepage.messagecenter.SystemNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre of the signed-in sample user: its rows with their red dots, and each row's list from the stand-in. */
public class MessageCenterTest extends AppTestBase {

    @Before
    public void signedInWithTheHomeRunning() {
        Given.signedInAndRunning();
    }

    private static Intent rowOpens(int rowId) throws InterruptedException {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = centre.getSupportFragmentManager().getFragments().get(0);
        list.getView().findViewById(rowId).performClick();
        return shadowOf(centre).getNextStartedActivity();
    }

    private static int listed(Activity a, int recyclerId) throws InterruptedException {
        RecyclerView list = a.findViewById(recyclerId);
        idleUntil(() -> list.getAdapter() instanceof app.list.base.BaseRecyclerAdapter
                && ((app.list.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() > 0);
        return ((app.list.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theRowsShowRedDotsForUnreadKinds() throws InterruptedException {
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View page = centre.getSupportFragmentManager().getFragments().get(0).getView();
        idleUntil(() -> page.findViewById(R.id.msg_dot_comment).getVisibility() == View.VISIBLE);
        assertEquals("a reply is unread", View.VISIBLE, page.findViewById(R.id.msg_dot_comment).getVisibility());
        assertEquals("the likes are read", View.GONE, page.findViewById(R.id.msg_dot_zan).getVisibility());
    }

    @Test
    public void systemNotices() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_system);
        assertEquals(SystemNotifyActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(SystemNotifyActivity.class, next).setup().get();
        RecyclerView list = a.findViewById(R.id.msg_system_listview);
        app.list.base.BaseRecyclerAdapter<?> notices = (app.list.base.BaseRecyclerAdapter<?>) list.getAdapter();
        idleUntil(() -> notices.getData().size() > 0);
        assertEquals("the system notice only", 1, notices.getData().size());
    }

    @Test
    public void comments() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_comment);
        assertEquals(MessageCenterCommentListActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(MessageCenterCommentListActivity.class, next).setup().get();
        assertTrue(listed(a, R.id.recycler_view) >= 1);
    }

    @Test
    public void likes() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_zan);
        assertEquals(MessageCenterZanListActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(MessageCenterZanListActivity.class, next).setup().get();
        assertTrue(listed(a, R.id.recycler_view) >= 1);
    }

    @Test
    public void gifts() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_gift);
        assertEquals(GiftListActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(GiftListActivity.class, next).setup().get();
        assertTrue(listed(a, R.id.recyclerView) >= 1);
    }

    @Test
    public void questions() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_question);
        assertEquals(InterlocutionActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(InterlocutionActivity.class, next).setup().get();
        assertTrue(listed(a, R.id.msg_interlocution_listview) >= 1);
    }

    @Test
    public void recommendations() throws InterruptedException {
        Intent next = rowOpens(R.id.msg_row_recommend);
        assertEquals(LexiRecommendActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(LexiRecommendActivity.class, next).setup().get();
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
