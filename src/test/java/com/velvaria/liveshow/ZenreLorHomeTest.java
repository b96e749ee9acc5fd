package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.zenrelor.activity.ZenreLorHomeActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** The wedding people page opened through the router lists the first tab's hosts from the stand-in. */
public class ZenreLorHomeTest extends AppTestBase {

    @Test
    public void hostsAreListedUnderTheirTab() throws InterruptedException {
        JumpRouter.openZenreLorHome(Host.running());
        ZenreLorHomeActivity screen = Host.next(ZenreLorHomeActivity.class);
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.holds(root, "王磊");
        });
        assertTrue("the tabs", Views.shows(root, "主持") && Views.shows(root, "摄像"));
        assertTrue("a host is listed", Views.holds(root, "王磊"));
    }
}
