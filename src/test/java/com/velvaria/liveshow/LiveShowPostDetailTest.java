package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** A post opened through the router shows its text and its comments from the stand-in. */
public class LiveShowPostDetailTest extends AppTestBase {

    @Test
    public void postDetailShowsTextAndComments() throws InterruptedException {
        JumpRouter.openLiveShowNotifyDetail(Host.running(), "1", "test");
        LiveShowNotifyDetailNewActivity detail = Host.next(LiveShowNotifyDetailNewActivity.class);
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "第二套最适合你");
        });
        assertTrue("the post's text is shown", Views.shows(root, "今天去试婚纱了"));
        assertTrue("its comment is shown", Views.shows(root, "第二套最适合你"));
    }
}
