package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** A team member's profile, opened through the router, shows the member's selected works from the stand-in. */
public class LiveShowSelectedWorksTest extends AppTestBase {

    @Test
    public void worksTabListsTheWorks() throws InterruptedException {
        JumpRouter.openLiveShowDetailsToWedTeam(Host.running(), "1", "20001");
        LiveShowDetailsToWedTeamActivity screen = Host.next(LiveShowDetailsToWedTeamActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "星空下的誓言") || Views.holds(root, "星空下的誓言");
        });
        assertTrue("a work is listed", Views.shows(root, "星空下的誓言") || Views.holds(root, "星空下的誓言"));
    }
}
