package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** A wedding team member's profile opened through the router shows the member from the stand-in. */
public class WedTeamProfileTest extends AppTestBase {

    @Test
    public void profileShowsTheMember() throws InterruptedException {
        JumpRouter.openLiveShowDetailsToWedTeam(Host.running(), "1", "20001");
        LiveShowDetailsToWedTeamActivity screen = Host.next(LiveShowDetailsToWedTeamActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "周婷");
        });
        assertTrue("the member's name is shown", Views.shows(root, "周婷"));
    }
}
