package com.velvaria.liveshow;

import android.os.Looper;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowChongzhiActivity;
import com.velvaria.ui.liveshow.activity.LiveShowGetCashActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyFollowActivity;
import com.velvaria.ui.liveshow.activity.LiveShowPresentRecordAtivity;
import com.velvaria.ui.liveshow.activity.LiveshowBindWXChatActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** 我的: the people one follows with their posts; my assets' balances, the recharge choices, WeChat bound for a cash-out, and its record. */
public class LiveShowMineTest extends AppTestBase {

    @Test
    public void followsAssetsRechargeAndACashOut() throws Exception {
        OnScreen.signedIn("10001");
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.tap(home.findViewById(R.id.follow_layout));
        OnScreen.scrollTo(Person.opens(LiveShowMyFollowActivity.class), "婚礼现场布置完成");

        Person.tap(home.findViewById(R.id.my_assets_layout));
        LiveShowMyAssetsActivity assets = Person.opens(LiveShowMyAssetsActivity.class);
        Person.waitFor(() -> "100".contentEquals(((android.widget.TextView) assets.findViewById(R.id.balancebygold)).getText()));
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
        OnScreen.scrollTo(Person.opens(LiveShowPresentRecordAtivity.class), "您有一笔￥52.0的提现正在处理");
    }
}
