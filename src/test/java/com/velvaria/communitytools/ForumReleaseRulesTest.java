package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.ui.forum.ForumHomePostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A post without a title, or without text, is refused with its reason: nothing is stored and the screen stays. */
public class ForumReleaseRulesTest extends AppTestBase {

    /** The post screen as a signed-in user (sample user 10001) opens it with the post button of a forum from the forum home. */
    static ForumReleaseTopicActivity openFromForum() throws InterruptedException {
        SignedIn.asSampleUser();
        ForumHomePostActivity forum = ForumAllListTest.openFirstForum();
        forum.findViewById(R.id.fatie).performClick();
        Intent started = shadowOf(forum).getNextStartedActivity();
        assertEquals(ForumReleaseTopicActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ForumReleaseTopicActivity.class, started).setup().get();
    }

    /** How many threads the stand-in's thread search finds with this text. */
    static int found(String text) throws Exception {
        return ForumReleaseTopicTest.threadsFound(text).size();
    }

    private static void refused(String title, String content, String reason) throws Exception {
        ForumReleaseTopicActivity a = openFromForum();
        ((EditText) a.findViewById(R.id.forum_topic_release_title)).setText(title);
        ((EditText) a.findViewById(R.id.forum_topic_release_content)).setText(content);
        a.findViewById(R.id.forum_release_topic).performClick();
        assertEquals(reason, ShadowToast.getTextOfLatestToast());
        String text = title.isEmpty() ? content : title;
        // a post that was sent would have landed in the stand-in by the end of this wait
        Person.waitFor(() -> {
            try {
                return found(text) > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(a.isFinishing());
        assertEquals(0, found(text));
    }

    @Test
    public void emptyTitleRefused() throws Exception {
        refused("", "有没有推荐的婚庆？", "标题不能为空");
    }

    @Test
    public void emptyTextRefused() throws Exception {
        refused("七月婚礼求推荐", "", "内容不能为空");
    }
}
