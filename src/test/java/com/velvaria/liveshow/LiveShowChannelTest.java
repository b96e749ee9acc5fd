package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** The channel page, as the new-people hot channels open it, shows its header and the questions of its first tab. */
public class LiveShowChannelTest extends AppTestBase {

    @Test
    public void channelShowsItsQuestions() throws InterruptedException {
        JumpRouter.openLiveShowChannel(Host.running(), "1", "婚宴", "", "婚宴怎么办", "88", false, 0, "新人说-列表", "");
        LiveShowChannelActivity screen = Host.next(LiveShowChannelActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "婚纱照去哪里拍好") || Views.holds(root, "婚纱照去哪里拍好");
        });
        assertTrue("the channel's header", Views.shows(root, "人气 88"));
        assertTrue("a question of the channel", Views.shows(root, "婚纱照去哪里拍好") || Views.holds(root, "婚纱照去哪里拍好"));
    }
}
