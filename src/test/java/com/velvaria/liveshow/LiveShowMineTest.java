package com.velvaria.liveshow;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChongzhiActivity;
import com.velvaria.ui.liveshow.activity.LiveShowGetCashActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyFollowActivity;
import com.velvaria.ui.liveshow.activity.LiveShowPresentRecordAtivity;
import com.velvaria.ui.liveshow.activity.LiveShowRewardActivity;
import com.velvaria.ui.liveshow.activity.LiveshowBindWXChatActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的: the people one follows with their posts; my assets' balances, the recharge choices, WeChat bound for a cash-out,
 * and its record; the rewards given to the member, a row per giver.
 */
public class LiveShowMineTest extends AppTestBase {

    @Test
    public void followsAssetsRechargeAndACashOut() throws Exception {
        OnScreen.signedIn("10001");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        // meanwhile 陈晨 comments on 小鹿's post
        OnScreen.standIn("zhibo/comment?token=sample-token-10003&detail_id=2&content=" + java.net.URLEncoder.encode("布置得真漂亮", "UTF-8"));
        Person.tap(home.findViewById(R.id.follow_layout));
        // 小鹿's post, which 李娜 keeps among her favourites
        LiveShowMyFollowActivity follows = Person.opens(LiveShowMyFollowActivity.class);
        TextView followed = OnScreen.scrollTo(follows, "婚礼现场布置完成");
        assertEquals("小鹿", OnScreen.inRow(followed, R.id.feed_name));
        assertEquals("已收藏", OnScreen.inRow(followed, R.id.feed_collect));
        OnScreen.scrollTo(follows, "布置得真漂亮");

        Person.tap(home.findViewById(R.id.my_assets_layout));
        LiveShowMyAssetsActivity assets = Person.opens(LiveShowMyAssetsActivity.class);
        Person.waitFor(() -> "100".contentEquals(((android.widget.TextView) assets.findViewById(R.id.balancebygold)).getText()));
        // a balance of 50 or more: 提现's red words on the outlined background (3:1, WCAG's least, for large words)
        assertTrue("提现 reads on its background", OnScreen.contrast(assets.findViewById(R.id.tixian)) >= 3);
        Person.tap(assets.findViewById(R.id.chongzhi));
        OnScreen.scrollTo(Person.opens(LiveShowChongzhiActivity.class), "300喜币");

        Person.tap(assets.findViewById(R.id.tixian));
        LiveshowBindWXChatActivity bind = Person.opens(LiveshowBindWXChatActivity.class);
        // the person reads the page a moment before tapping: the app's tap guard drops what comes too soon
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Person.tap(bind.findViewById(R.id.btn_bind));
        LiveShowGetCashActivity cash = Person.opens(LiveShowGetCashActivity.class);
        ((EditText) cash.findViewById(R.id.reala_money)).setText("52");
        Person.tap(cash.findViewById(R.id.tixian));
        Person.waitFor(cash::isFinishing);
        Person.tap(assets.findViewById(R.id.tixianjilu_layout));
        LiveShowPresentRecordAtivity records = Person.opens(LiveShowPresentRecordAtivity.class);
        View record = (View) OnScreen.scrollTo(records, "您有一笔￥52.0的提现正在处理").getParent();
        assertEquals("￥52.0", text(record, R.id.money_count));
        assertTrue("the time as a date: " + text(record, R.id.dateline),
                text(record, R.id.dateline).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        ViewGroup rows = records.findViewById(R.id.mylistView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertNotEquals("only cash-outs are listed (the income records have no amount to cash)", "暂无",
                    text(rows.getChildAt(i), R.id.lexibi_count));
        }

        // 打赏: the stand-in's one reward to 李娜, a 喜糖 (5 喜币) from 小鹿
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Person.tap(assets.findViewById(R.id.dashan_layout));
        View giver = (View) OnScreen.scrollTo(Person.opens(LiveShowRewardActivity.class), "小鹿").getParent();
        assertEquals("1次", text(giver, R.id.num));
        assertEquals("5喜币", text(giver, R.id.gold));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
