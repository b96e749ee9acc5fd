package com.velvaria.liveshow;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.fragment.LiveShowTabNotitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The questions tab of the home container shows the live-show feed of questions from the stand-in. */
public class LiveShowHomeTest extends AppTestBase {

    @Test
    public void questionsTabFillsItsFeedFromTheStandIn() throws InterruptedException {
        HomePageFragmentActivity home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup().get();
        home.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_newpeople));
        assertNotNull(tab);
        Views.layout(home.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment feed = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveShowTabNotitleFragment) {
                feed = f;
                break;
            }
        }
        assertNotNull("the first page is the live-show feed", feed);
        View root = feed.getView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "长沙婚宴现在行情大概多少一桌");
        });
        assertTrue("the feed shows the stand-in's questions", Views.shows(root, "长沙婚宴现在行情大概多少一桌"));
    }
}
