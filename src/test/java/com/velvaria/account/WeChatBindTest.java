package com.velvaria.account;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.entity.UserData;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowGetCashActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.ui.liveshow.activity.LiveshowBindWXChatActivity;
import com.velvaria.utils.FileManagement;

import org.json.JSONObject;
import org.junit.Test;

import app.util.AppCache;

import static org.junit.Assert.assertTrue;

/**
 * The first cash-out from my assets asks to bind WeChat: the sign-in stand-in signs in with its WeChat account, its id
 * is stored as the user's openid, and the cash-out screen opens; each screen under its title bar, and the cash-out's
 * 返回 on top closes it.
 */
public class WeChatBindTest extends AppTestBase {

    @Test
    public void weChatBindingIsStoredAndTheCashOutOpens() throws Exception {
        // the stand-in's user 10003 (80 yuan in balance, WeChat not bound), as a login stores her
        UserData user = new UserData();
        user.setUid("10003");
        user.setFrom("member");
        FileManagement.setUserData(user);
        HomePageFragmentActivity home = Person.startsTheApp();
        UserBaseBean member = new UserBaseBean();
        member.setUid("10003");
        member.setFrom("member");
        AppCache.saveUserBean(member);
        Person.tapTab(home, 4);
        Person.tap(home.findViewById(R.id.my_assets_layout));
        LiveShowMyAssetsActivity assets = Person.opens(LiveShowMyAssetsActivity.class);
        Person.shownText(assets.getWindow().getDecorView(), "80");
        Person.titleBarAbove(assets, "我的资产", assets.findViewById(R.id.tixianjilu_layout));
        pause();
        Person.tap(assets.findViewById(R.id.tixian));

        LiveshowBindWXChatActivity bind = Person.opens(LiveshowBindWXChatActivity.class);
        Person.titleBarAbove(bind, "首次提现绑定账号", bind.findViewById(R.id.btn_bind));
        pause();
        Person.tapText(bind, "绑定微信");
        LiveShowGetCashActivity cash = Person.opens(LiveShowGetCashActivity.class);
        // its title and its 返回 on top (the first 提现 on the screen), above the balance
        View money = cash.findViewById(R.id.money);
        View title = Person.shownText(cash.getWindow().getDecorView(), "提现");
        assertTrue("提现 on top", top(title) < top(money) && top(cash.findViewById(R.id.back)) < top(money));
        Person.tap(cash.findViewById(R.id.back));
        assertTrue("返回 closes it", cash.isFinishing());

        JSONObject stored = new JSONObject(OnScreen.standIn("/api5/me/profile?uid=10003")).getJSONObject("data");
        assertTrue(stored.getString("openid").startsWith("wechat_"));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A person's pause: the screens drop an opening that comes within a second of the last accepted one. */
    private static void pause() {
        for (int i = 0; i < 3; i++) {
            Person.idle();
        }
    }
}
