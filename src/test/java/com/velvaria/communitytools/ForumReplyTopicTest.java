/*
 * Opens the first topic as a signed-in user and counts the posts its list shows. It then sends a
 * reply through the reply screen that the post button starts, and checks the topic's list again.
 * The count comes from the adapter wrapped inside the list's header adapter, so header rows are
 * left out. The topic's controller is paused and resumed so the topic screen runs its resume path
 * again. The test then waits until the same wrapped adapter holds more posts than before.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.photo.ForumReplyTopicActivity;
import com.velvaria.ui.forum.ForumTopicActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user replies to a topic from its reply button: the reply is stored and the topic, shown again, lists it. */
public class ForumReplyTopicTest extends AppTestBase {
    @Test
    public void replyIsListedUnderTheTopic() throws InterruptedException {
        SignedIn.asSampleUser();
        ActivityController<ForumTopicActivity> opened = ForumTopicGalleryTest.openFirstTopic();
        ForumTopicActivity topic = opened.get();
        ListView posts = ((PullToRefreshListView) topic.findViewById(R.id.forum_topic_listview)).getRefreshableView();
        // The list's adapter counts header rows too, so posts are present only once its count
        // passes the header count.
        idleUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > posts.getHeaderViewsCount());
        ListAdapter shown = ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter();
        // The baseline that the list must pass after the reply is sent.
        int before = shown.getCount();

        topic.findViewById(R.id.forum_post).performClick();
        Intent started = shadowOf(topic).getNextStartedActivity();
        // The post button must start the reply screen and not some other screen.
        assertEquals(ForumReplyTopicActivity.class.getName(), started.getComponent().getClassName());
        ForumReplyTopicActivity reply = Robolectric.buildActivity(ForumReplyTopicActivity.class, started).setup().get();
        ((EditText) reply.findViewById(R.id.forum_topic_release_content)).setText("恭喜恭喜，同五月！");
        reply.findViewById(R.id.forum_release_topic).performClick();
        idleUntil(reply::isFinishing);

        // The same controller is paused and resumed, not rebuilt, so the adapter saved above stays
        // the one being read.
        opened.pause().resume();
        idleUntil(() -> shown.getCount() > before);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            texts.add(((ForumTopicPosts) shown.getItem(i)).getContent());
        }
        // The texts are passed as the message, so a failure shows every post's text.
        assertTrue(texts.toString(), texts.contains("恭喜恭喜，同五月！"));
    }
}
