package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.photo.ForumReleaseTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertTrue;

/** Posting a topic to a forum (topic_id as the forum screen passes it) stores it in the stand-in and closes the screen. */
public class ForumReleaseTopicTest extends AppTestBase {

    static ForumReleaseTopicActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumReleaseTopicActivity.class).putExtra("topic_id", "1");
        return Robolectric.buildActivity(ForumReleaseTopicActivity.class, intent).setup().get();
    }

    /** The threads the stand-in's thread search finds with this text. */
    static JsonArray threadsFound(String text) throws Exception {
        return JsonParser.parseString(OnScreen.standIn("shequ/data-search?keyword=" + URLEncoder.encode(text, "UTF-8")))
                .getAsJsonObject().getAsJsonArray("hotThreads");
    }

    /** The stand-in's thread with this title, null when its thread search finds none. */
    static JsonObject thread(String title) throws Exception {
        for (JsonElement e : threadsFound(title)) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the stand-in's thread search finds a thread with this title. */
    static boolean stored(String title) throws Exception {
        return thread(title) != null;
    }

    @Test
    public void postsTheTopic() throws Exception {
        ForumReleaseTopicActivity a = open();
        ((EditText) a.findViewById(R.id.forum_topic_release_title)).setText("六月婚礼求推荐");
        ((EditText) a.findViewById(R.id.forum_topic_release_content)).setText("有没有推荐的婚庆？");
        a.findViewById(R.id.forum_release_topic).performClick();
        idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertTrue(stored("六月婚礼求推荐"));
    }
}
