package com.velvaria.direct;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.lexidirect.DirectStoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Wedding stories" on the direct-sale home opens the story list, filled from the stand-in. */
public class DirectStoryTest extends AppTestBase {
    @Test
    public void listsStories() throws InterruptedException {
        StraightWeddingHomeActivity home = Robolectric.buildActivity(StraightWeddingHomeActivity.class).setup().get();
        home.findViewById(R.id.tvMijStory).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DirectStoryActivity.class.getName(), intent.getComponent().getClassName());
        DirectStoryActivity a = Robolectric.buildActivity(DirectStoryActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() >= 8);
        assertTrue(list.getAdapter().getItemCount() >= 8);
    }
}
