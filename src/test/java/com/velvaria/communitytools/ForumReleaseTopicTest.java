package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.photo.ForumReleaseTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** Posting a topic to a forum (topic_id as the forum screen passes it) stores it in the stand-in and closes the screen. */
public class ForumReleaseTopicTest extends AppTestBase {

    static ForumReleaseTopicActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumReleaseTopicActivity.class).putExtra("topic_id", "1");
        return Robolectric.buildActivity(ForumReleaseTopicActivity.class, intent).setup().get();
    }

    /** Whether the stand-in's thread search finds a thread with this title. */
    static boolean stored(String title) throws Exception {
        URL url = new URL(System.getProperty("velvaria.api.root") + "/api5/shequ/data-search?keyword=" + URLEncoder.encode(title, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("hotThreads")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return true;
                }
            }
        }
        return false;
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
