package com.velvaria.direct;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectStoryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stories (banner 170), 21 in the stand-in at 20 a page: scrolling to the end adds page 2, the last, so a further
 * scroll asks for no page 3; a pull-down reloads page 1 in place of both.
 */
public class DirectStoryRulesTest extends AppTestBase {
    @Test
    public void scrollingAddsTheLastPageAndARefreshReplacesThem() throws InterruptedException {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 28);
        DirectStoryActivity a = Person.opens(DirectStoryActivity.class);
        RecyclerView list = a.findViewById(R.id.v_scroll);
        java.util.List<?> stories = ((app.list.base.BaseRecyclerAdapter<?>) list.getAdapter()).getData();
        idleUntil(() -> stories.size() >= 20);
        assertEquals("page 1", 20, stories.size());

        list.scrollBy(0, 100000);
        idleUntil(() -> stories.size() > 20);
        assertEquals("page 2 added", 21, stories.size());
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("no page 3", 21, stories.size());

        // the pull's release (ultra-ptr's scroll back) reposts itself with the host's clock standing still, so the
        // refresh that the release starts is called here
        a.onRefreshBegin(null);
        idleUntil(() -> stories.size() == 20);
        assertEquals("page 1 again, in place of both", 20, stories.size());
    }
}
