package com.velvaria.liveshow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.LiveShowDetailsBean;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.adapter.LiveShowMainNotitleRecycleAdapter;

import org.junit.Test;

import java.util.List;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;

/** The hot topic page opened through the router holds the topic's posts from the stand-in. */
public class LiveShowHotTopicTest extends AppTestBase {

    @Test
    public void topicPageListsItsPosts() throws InterruptedException {
        JumpRouter.openLiveShowHotTopic(Host.running(), "1", "话题列表");
        LiveShowHotTopicActivity screen = Host.next(LiveShowHotTopicActivity.class);
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        List<LiveShowDetailsBean> posts = ((LiveShowMainNotitleRecycleAdapter) list.getAdapter()).getData();
        idleUntil(() -> !posts.isEmpty());
        assertEquals("the topic's one post", 1, posts.size());
        assertEquals("今天去试婚纱了，选了三套都好喜欢", posts.get(0).getContent());
    }
}
