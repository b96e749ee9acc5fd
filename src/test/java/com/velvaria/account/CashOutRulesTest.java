package com.velvaria.account;

import android.content.Intent;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.assets.LiveShowGetCashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What the cash-out screen refuses before asking the server: no live show yet, no amount, more than the balance. */
public class CashOutRulesTest extends AppTestBase {

    private LiveShowGetCashActivity cash;

    @Before
    public void openWithBalance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowGetCashActivity.class);
        intent.putExtra("balance", "60");
        cash = Robolectric.buildActivity(LiveShowGetCashActivity.class, intent).setup().get();
    }

    private void submit(String amount) throws Exception {
        ((EditText) cash.findViewById(R.id.reala_money)).setText(amount);
        cash.findViewById(R.id.tixian).performClick();
        assertFalse(cash.isFinishing());
    }

    @Test
    public void aUserWithoutALiveShowCannotCashOut() throws Exception {
        SignedIn.as("{\"uid\": \"10001\", \"from\": \"member\", \"zhibo_id\": \"\"}");
        submit("10");
        assertEquals("请先发布直播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyAmountIsRefused() throws Exception {
        SignedIn.as("{\"uid\": \"10001\", \"from\": \"member\", \"zhibo_id\": \"1\"}");
        submit("");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        SignedIn.as("{\"uid\": \"10001\", \"from\": \"member\", \"zhibo_id\": \"1\"}");
        submit("61");
        assertEquals("提现金额不能超过账户余额", ShadowToast.getTextOfLatestToast());
    }
}
