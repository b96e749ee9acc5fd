package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowTopicListActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** The prize-topic list opened through the router lists the stand-in's topics. */
public class LiveShowTopicListTest extends AppTestBase {

    @Test
    public void prizeTopicsAreListed() throws InterruptedException {
        JumpRouter.openLiveShowTopicList(Host.running(), "问呗-话题");
        LiveShowTopicListActivity screen = Host.next(LiveShowTopicListActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "我的婚纱照");
        });
        assertTrue("the first topic is listed with its count", Views.shows(root, "我的婚纱照") && Views.shows(root, "128人参与"));
    }
}
