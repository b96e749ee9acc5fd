package com.velvaria.liveshow;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;
import com.velvaria.ui.liveshow.activity.LiveShowQuestionDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The 问呗 tab: a question of the feed read, a post of 新人说 read with its comment, and liked. */
public class LiveShowFeedTest extends AppTestBase {

    @Test
    public void aQuestionAndAPostAreReadAndThePostIsLiked() throws Exception {
        SignedIn.asSampleUser();
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 2);
        Person.tap(OnScreen.scrollTo(home, "婚纱照去哪里拍好"));
        LiveShowQuestionDetailActivity question = Person.opens(LiveShowQuestionDetailActivity.class);
        OnScreen.scrollTo(question, "预算一万左右");

        Person.tapText(home, "新人说");
        Person.tap(OnScreen.scrollTo(home, "今天去试婚纱了"));
        LiveShowNotifyDetailNewActivity post = Person.opens(LiveShowNotifyDetailNewActivity.class);
        OnScreen.scrollTo(post, "第二套最适合你");
        Person.tap(post.findViewById(R.id.tv_dianzan));
        Person.waitFor(() -> OnScreen.standIn("shuo/detail?detail_id=1").contains("\"zan_num\":\"6\""));
        assertTrue("the stand-in counts the like", OnScreen.standIn("shuo/detail?detail_id=1").contains("\"zan_num\":\"6\""));
    }
}
