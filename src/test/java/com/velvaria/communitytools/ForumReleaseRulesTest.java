package com.velvaria.communitytools;

import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.photo.ForumReleaseTopicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A topic without a title or without content is refused before anything is sent. */
public class ForumReleaseRulesTest extends AppTestBase {

    @Test
    public void emptyTitleRefused() {
        ForumReleaseTopicActivity a = ForumReleaseTopicTest.open();
        ((EditText) a.findViewById(R.id.forum_topic_release_content)).setText("内容");
        a.findViewById(R.id.forum_release_topic).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyContentRefused() {
        ForumReleaseTopicActivity a = ForumReleaseTopicTest.open();
        ((EditText) a.findViewById(R.id.forum_topic_release_title)).setText("标题");
        a.findViewById(R.id.forum_release_topic).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
