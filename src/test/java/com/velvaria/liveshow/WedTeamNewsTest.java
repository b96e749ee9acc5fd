package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowDetailsToWedTeamActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** A team member's profile opens on its news tab, which lists the member's live-show posts from the stand-in. */
public class WedTeamNewsTest extends AppTestBase {

    @Test
    public void newsTabListsThePosts() throws InterruptedException {
        JumpRouter.openLiveShowDetailsToWedTeam(Host.running(), "1", "20001");
        LiveShowDetailsToWedTeamActivity screen = Host.next(LiveShowDetailsToWedTeamActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.holds(root, "备婚第100天");
        });
        assertTrue("a post of the member's show", Views.holds(root, "备婚第100天"));
    }
}
