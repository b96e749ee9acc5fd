package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A couple's live show, as a feed row's author opens it through the router, lists that show's own posts in its tab. */
public class LiveShowDetailsTest extends AppTestBase {

    @Test
    public void theShowsPostsAreListed() throws InterruptedException {
        JumpRouter.openLiveShowDetails(Host.running(), "2", "");
        LiveShowDetailsActivity screen = Host.next(LiveShowDetailsActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.holds(root, "婚礼现场布置完成");
        });
        assertTrue("the show's post", Views.holds(root, "婚礼现场布置完成"));
        assertFalse("another show's post is not", Views.holds(root, "求婚成功"));
    }
}
