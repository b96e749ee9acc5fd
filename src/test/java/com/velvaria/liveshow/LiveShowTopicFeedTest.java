package com.velvaria.liveshow;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;
import com.velvaria.ui.liveshow.fragment.LiveShowHotTopicFragment;

import org.junit.Test;

import java.util.List;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;

/**
 * A topic's feed: after 20 new posts reach the topic, a pull-down shows the newest 20 (page 1), and scrolling to the
 * end adds page 2 with the topic's first post.
 */
public class LiveShowTopicFeedTest extends AppTestBase {

    @Test
    public void aPullShowsNewPostsAndScrollingAddsTheSecondPage() throws Exception {
        JumpRouter.openLiveShowHotTopic(Host.running(), "1", "话题列表");
        LiveShowHotTopicActivity screen = Host.next(LiveShowHotTopicActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<LiveShowDetailsBean> posts = ((LiveShowMainNotitleRecycleAdapter) list.getAdapter()).getData();
        idleUntil(() -> !posts.isEmpty());
        assertEquals("the topic's one post", 1, posts.size());

        for (int i = 1; i <= 20; i++) { // posted to the topic by another user, through the posting path
            Stand.get("zhibo/zhibo-live?token=sample-token-10002&topic_id=1&content=topicpost" + i);
        }
        LiveShowHotTopicFragment topic = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveShowHotTopicFragment) {
                topic = (LiveShowHotTopicFragment) f;
            }
        }
        topic.onRefreshBegin(null);
        idleUntil(() -> posts.size() == 20);
        assertEquals("page 1 is the newest 20", "topicpost20", posts.get(0).getContent());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        idleUntil(() -> posts.size() > 20);
        assertEquals("page 2 adds the last one", 21, posts.size());
        assertEquals("今天去试婚纱了，选了三套都好喜欢", posts.get(20).getContent());
    }
}
