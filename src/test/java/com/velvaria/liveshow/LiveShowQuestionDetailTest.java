package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** A question opened through the router shows its title and its answers from the stand-in. */
public class LiveShowQuestionDetailTest extends AppTestBase {

    @Test
    public void questionDetailShowsItsAnswers() throws InterruptedException {
        Stand.signIn("10001");
        JumpRouter.openLiveShowQuestionDetail(Host.running(), "1", "test");
        LiveShowQuestionDetailActivity detail = Host.next(LiveShowQuestionDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "3688一桌");
        });
        assertTrue("the question is shown", Views.shows(root, "婚宴一桌多少钱合适"));
        assertTrue("its answer is shown", Views.shows(root, "3688一桌"));
    }
}
