package com.velvaria.account;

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
 * is stored as the user's openid, and the cash-out screen opens; each screen under its title bar.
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
        Person.tap(bind.findViewById(R.id.btn_bind));
        LiveShowGetCashActivity cash = Person.opens(LiveShowGetCashActivity.class);
        Person.titleBarAbove(cash, "返回", cash.findViewById(R.id.money));

        JSONObject stored = new JSONObject(OnScreen.standIn("/api5/me/profile?uid=10003")).getJSONObject("data");
        assertTrue(stored.getString("openid").startsWith("wechat_"));
    }

    /** A person's pause: the screens drop an opening that comes within a second of the last accepted one. */
    private static void pause() {
        for (int i = 0; i < 3; i++) {
            Person.idle();
        }
    }
}
