package com.velvaria.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowGetCashActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;
import com.velvaria.ui.liveshow.activity.LiveshowBindWXChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What the cash-out screen (我的 → 我的资产 → 提现) refuses before asking the server: no live show yet, no amount, more than the balance. */
public class CashOutRulesTest extends AppTestBase {

    /** The cash-out screen of the stand-in's member (80 yuan each); WeChat is bound first when it is not yet. */
    private static LiveShowGetCashActivity cashOut(String uid, String name) throws Exception {
        OnScreen.signedIn(uid);
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        Person.shownText(home.getWindow().getDecorView(), name); // the header once the centre has its answer
        Person.tap(home.findViewById(R.id.my_assets_layout));
        LiveShowMyAssetsActivity assets = Person.opens(LiveShowMyAssetsActivity.class);
        TextView balance = assets.findViewById(R.id.balance);
        Person.waitFor(() -> "80".contentEquals(balance.getText()));
        LoginTest.pause();
        Person.tap(assets.findViewById(R.id.tixian));
        Activity next = Person.opens(Activity.class);
        if (next instanceof LiveshowBindWXChatActivity) {
            LoginTest.pause();
            Person.tap(next.findViewById(R.id.btn_bind));
            next = Person.opens(LiveShowGetCashActivity.class);
        }
        return (LiveShowGetCashActivity) next;
    }

    private static void submit(LiveShowGetCashActivity cash, String amount) {
        ((EditText) cash.findViewById(R.id.reala_money)).setText(amount);
        Person.tap(cash.findViewById(R.id.tixian));
        assertFalse(cash.isFinishing());
    }

    @Test
    public void aUserWithoutALiveShowCannotCashOut() throws Exception {
        submit(cashOut("10004", "周敏"), "10"); // 周敏 has no live show
        assertEquals("请先发布直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        submit(cashOut("10001", "李娜"), "");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        submit(cashOut("10001", "李娜"), "81");
        assertEquals("提现金额不能超过账户余额", ShadowToast.getTextOfLatestToast());
    }
}
