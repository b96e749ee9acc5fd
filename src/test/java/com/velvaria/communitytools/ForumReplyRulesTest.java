/*
 * Drives the path from a forum's thread list to a topic and on to its reply screen, then sends the
 * reply with no text typed. The topic comes from ForumTopicGalleryTest.openFirstTopic, and the
 * reply screen is built from the intent the topic's post button started, so it gets whatever
 * extras the topic passes.
 */
package com.velvaria.communitytools;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.photo.ForumReplyTopicActivity;
import com.velvaria.ui.forum.ForumTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A reply without text, sent from a topic's reply screen, is refused with its reason and the reply screen stays. */
public class ForumReplyRulesTest extends AppTestBase {
    @Test
    public void emptyReplyRefused() throws InterruptedException {
        SignedIn.asSampleUser();
        ForumTopicActivity topic = ForumTopicGalleryTest.openFirstTopic().get();
        // The topic's name is filled only once the topic has loaded, so waiting on it keeps the
        // post button from being tapped too early.
        idleUntil(() -> ((android.widget.TextView) topic.findViewById(R.id.forum_topic_name)).getText().length() > 0);
        topic.findViewById(R.id.forum_post).performClick();
        Intent started = shadowOf(topic).getNextStartedActivity();
        ForumReplyTopicActivity reply = Robolectric.buildActivity(ForumReplyTopicActivity.class, started).setup().get();
        reply.findViewById(R.id.forum_release_topic).performClick();
        // No idling comes between the click and this check, so the refusal toast has to be raised
        // while the click itself is handled.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
    }
}
