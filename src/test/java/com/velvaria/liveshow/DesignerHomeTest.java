package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.wedplayer.activity.DesignerHomeActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** The designer page opened through the router lists the planners from the stand-in under its tabs. */
public class DesignerHomeTest extends AppTestBase {

    @Test
    public void plannersAreListed() throws InterruptedException {
        JumpRouter.openDesignerHome(Host.running());
        DesignerHomeActivity screen = Host.next(DesignerHomeActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "周婷") || Views.holds(root, "周婷");
        });
        assertTrue("the tabs", Views.shows(root, "策划师") && Views.shows(root, "设计师"));
        assertTrue("a planner is listed", Views.shows(root, "周婷") || Views.holds(root, "周婷"));
    }
}
