package com.velvaria.communitytools;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.City;
import com.velvaria.ui.forum.ForumFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;

/** The forum home (the circle tab's fragment) fills its four forum tiles from the stand-in's forums. */
public class ForumHomeTest extends AppTestBase {
    @Test
    public void showsTheForums() throws InterruptedException {
        // the city the user chose at start (the city list's 长沙)
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForumFragment forum = new ForumFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();
        idleUntil(() -> {
            TextView t = host.findViewById(R.id.beihun_title);
            return t != null && t.getText().length() > 0;
        });
        assertEquals("备婚交流", ((TextView) host.findViewById(R.id.beihun_title)).getText().toString());
        assertEquals("两性话题", ((TextView) host.findViewById(R.id.liangxing_title)).getText().toString());
    }
}
