package com.velvaria.direct;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingHomeActivity;
import com.velvaria.ui.lexidirect.DirectStoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Stories: all eight fit on page 1, so scrolling to the end asks for no further page, and a pull-down reloads page 1 in place. */
public class DirectStoryRulesTest extends AppTestBase {
    @Test
    public void theLastPageStopsPagingAndARefreshReplacesIt() throws InterruptedException {
        StraightWeddingHomeActivity home = Robolectric.buildActivity(StraightWeddingHomeActivity.class).setup().get();
        home.findViewById(R.id.tvMijStory).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DirectStoryActivity a = Robolectric.buildActivity(DirectStoryActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() >= 8);
        int shown = list.getAdapter().getItemCount();

        list.scrollToPosition(shown - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("no page 2", shown, list.getAdapter().getItemCount());

        java.util.List<?> stories = ((app.list.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData();
        Object first = stories.get(0);
        a.onRefreshBegin(null);
        idleUntil(() -> !stories.isEmpty() && stories.get(0) != first);
        assertEquals("page 1 again, not added", shown, list.getAdapter().getItemCount());
    }
}
