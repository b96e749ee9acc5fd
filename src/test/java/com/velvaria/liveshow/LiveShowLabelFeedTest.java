package com.velvaria.liveshow;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;

import org.junit.Test;

import java.util.List;

import app.liveshow.detail.LiveShowContentRefreshFragment;
import app.list.base.BaseRecyclerAdapter;
import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A label's feed on the channel page (its questions, 21 in the stand-in at 20 a page): scrolling to the end adds
 * page 2, the last; a pull-down reloads page 1 in place of both. Its posts tab lists the label's posts.
 */
public class LiveShowLabelFeedTest extends AppTestBase {

    @Test
    public void scrollingAddsTheSecondPageAndAPullReloadsTheFirst() throws InterruptedException {
        JumpRouter.openLiveShowChannel(Host.running(), "1", "婚宴", "", "婚宴怎么办", "88", false, 0, "新人说-列表", "");
        LiveShowChannelActivity screen = Host.next(LiveShowChannelActivity.class);
        LiveShowContentRefreshFragment feed = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveShowContentRefreshFragment) {
                feed = (LiveShowContentRefreshFragment) f;
                break;
            }
        }
        assertNotNull("the channel's first tab is the label's feed", feed);
        RecyclerView list = feed.getView().findViewById(R.id.list_items);
        List<?> rows = ((BaseRecyclerAdapter<?>) list.getAdapter()).getData();
        idleUntil(() -> rows.size() >= 20);
        assertEquals("page 1", 20, rows.size());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        idleUntil(() -> rows.size() > 20);
        assertEquals("page 2 added", 21, rows.size());
        assertEquals("the last question", "婚车需要几辆？", feed.details.get(20).getTitle());

        feed.onRefreshBegin(null);
        idleUntil(() -> rows.size() == 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("page 1 again, in place of both", 20, rows.size());
    }

    @Test
    public void thePostsTabListsTheNewestPosts() throws InterruptedException {
        JumpRouter.openLiveShowChannel(Host.running(), "1", "婚宴", "", "婚宴怎么办", "88", false, 2, "广告位", "");
        LiveShowChannelActivity screen = Host.next(LiveShowChannelActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.holds(root, "今天去试婚纱了");
        });
        assertTrue("a post of the label, on the tab the jump opens", Views.holds(root, "今天去试婚纱了"));
    }
}
