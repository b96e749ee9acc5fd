package com.velvaria.liveshow;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.NewTagListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A tag's list, as the feed header's "婚前必问" opens it, shows its title and the tag's questions. */
public class NewTagListTest extends AppTestBase {

    @Test
    public void tagListShowsItsQuestions() throws InterruptedException {
        // as LiveShowTabNotitleFragment's mustAsk opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewTagListActivity.class);
        intent.putExtra("isZhibo", "2");
        intent.putExtra("activityflag", "105");
        intent.putExtra("tagName", "婚前必问");
        intent.putExtra("typeTagId", "hunqianbiwen");
        NewTagListActivity screen = Robolectric.buildActivity(NewTagListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "婚纱照去哪里拍好") || Views.holds(root, "婚纱照去哪里拍好");
        });
        assertTrue("the title is the tag", Views.shows(root, "婚前必问"));
        assertTrue("a question is listed", Views.shows(root, "婚纱照去哪里拍好") || Views.holds(root, "婚纱照去哪里拍好"));
    }
}
