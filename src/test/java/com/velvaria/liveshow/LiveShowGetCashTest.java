package com.velvaria.liveshow;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.UserBaseBean;
import com.velvaria.ui.liveshow.activity.LiveShowGetCashActivity;
import com.velvaria.ui.liveshow.activity.LiveShowPresentRecordAtivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.AppCache;

import static org.junit.Assert.assertTrue;

/** A cash-out from my assets is stored in the stand-in and then listed in the cash-out records. */
public class LiveShowGetCashTest extends AppTestBase {

    @Test
    public void cashOutIsStoredAndListed() throws Exception {
        Stand.signIn("10002");
        UserBaseBean member = new UserBaseBean();
        member.setZhibo_id("2");
        AppCache.saveUserBean(member); // a user who has a live show, as the cash-out asks
        // as my assets opens it once the WeChat binding answers (LiveShowMyAssetsActivity.openWithBalances)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowGetCashActivity.class);
        intent.putExtra("balance", "80");
        intent.putExtra("balancebygold", "100");
        LiveShowGetCashActivity cash = Robolectric.buildActivity(LiveShowGetCashActivity.class, intent).setup().get();
        ((EditText) cash.findViewById(R.id.reala_money)).setText("52");
        cash.findViewById(R.id.tixian).performClick();
        idleUntil(cash::isFinishing);
        assertTrue("the screen closes on success", cash.isFinishing());
        assertTrue("the cash-out is stored", Stand.get("zhibo-getCashList?uid=10002").contains("\"num\":\"52\""));

        // as my assets' "提现记录" row opens it
        Intent records = new Intent(RuntimeEnvironment.getApplication(), LiveShowPresentRecordAtivity.class);
        records.putExtra("balance", "80");
        LiveShowPresentRecordAtivity list = Robolectric.buildActivity(LiveShowPresentRecordAtivity.class, records).setup().get();
        View root = list.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "52.0的提现正在处理");
        });
        assertTrue("the record is listed as in progress", Views.shows(root, "您有一笔￥52.0的提现正在处理"));
    }
}
