package com.velvaria.liveshow;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChannelActivity;
import com.velvaria.ui.liveshow.activity.LiveShowHotTopicActivity;
import com.velvaria.ui.liveshow.activity.NewTagListActivity;

import org.junit.Test;

/** 问呗's header opens a tag's questions (婚前必问); 新人说's strips open a hot topic's posts and a channel. */
public class LiveShowTopicsTest extends AppTestBase {

    @Test
    public void aTagATopicAndAChannelShowTheirPosts() {
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        Person.waitFor(() -> home.findViewById(R.id.must_ask).hasOnClickListeners());
        Person.tap(home.findViewById(R.id.must_ask));
        OnScreen.scrollTo(Person.opens(NewTagListActivity.class), "婚纱照去哪里拍好");

        Person.tapText(home, "新人说");
        Person.tap(OnScreen.scrollTo(home, "人气128"));
        OnScreen.scrollTo(Person.opens(LiveShowHotTopicActivity.class), "今天去试婚纱了");

        Person.tapText(home, "我的婚纱照");
        OnScreen.scrollTo(Person.opens(LiveShowChannelActivity.class), "今天去试婚纱了");
    }
}
