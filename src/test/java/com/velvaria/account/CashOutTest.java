package com.velvaria.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.UserData;
import com.velvaria.ui.personalcenter.assets.LiveShowGetCashActivity;
import com.velvaria.utils.FileManagement;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A cash-out from my assets: the amount is sent, the stand-in keeps the request and the screen closes. */
public class CashOutTest extends AppTestBase {

    @Test
    public void cashOutIsSubmitted() throws Exception {
        // the stand-in's user 10001, who has published her live show, as a login stores her
        UserData user = new UserData();
        user.parseJsonData(new JSONObject("{\"uid\": \"10001\", \"nick_name\": \"李娜\", \"from\": \"member\", \"zhibo_id\": \"1\"}"));
        FileManagement.setUserData(user);
        // as my assets opens it once WeChat is bound (LiveShowMyAssetsActivity.startActivityWithBalance)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowGetCashActivity.class);
        intent.putExtra("balance", "60");
        intent.putExtra("balancebygold", "100");
        LiveShowGetCashActivity cash = Robolectric.buildActivity(LiveShowGetCashActivity.class, intent).setup().get();
        assertEquals("60", ((TextView) cash.findViewById(R.id.all_money)).getText().toString());
        int before = SignedIn.countAt("/mijwed/me/withdraw?uid=" + SignedIn.UID);

        ((EditText) cash.findViewById(R.id.reala_money)).setText("10");
        cash.findViewById(R.id.tixian).performClick();
        idleUntil(cash::isFinishing);

        assertEquals("你的提现已经提交,客服审核后将会将款打入您的账户", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, SignedIn.countAt("/mijwed/me/withdraw?uid=" + SignedIn.UID));
    }
}
