package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.ui.liveshow.activity.LiveShowMyFollowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My follows, as the personal centre's "我的关注" row opens it, lists the people the user follows and their posts. */
public class LiveShowMyFollowTest extends AppTestBase {

    @Test
    public void followedPeopleAreListed() throws InterruptedException {
        Stand.signIn("10001");
        LiveShowMyFollowActivity screen = Robolectric.buildActivity(LiveShowMyFollowActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "小鹿") || Views.holds(root, "小鹿");
        });
        assertTrue("the followed wedding's owner is listed", Views.shows(root, "小鹿") || Views.holds(root, "小鹿"));
        assertTrue("the followed user's post is listed", Views.holds(root, "婚礼现场布置完成"));
        assertFalse("the user's own post is not", Views.holds(root, "今天去试婚纱了"));
    }
}
