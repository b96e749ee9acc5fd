package com.velvaria.liveshow;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowChongzhiActivity;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** "充值" on my assets opens the recharge screen with the stand-in's recharge choices. */
public class LiveShowRechargeTest extends AppTestBase {

    @Test
    public void rechargeChoicesAreListed() throws InterruptedException {
        Stand.signIn("10001");
        LiveShowMyAssetsActivity assets = Robolectric.buildActivity(LiveShowMyAssetsActivity.class).setup().get();
        idleUntil(() -> assets.findViewById(R.id.all_layout).getVisibility() == View.VISIBLE
                && "100".contentEquals(((android.widget.TextView) assets.findViewById(R.id.balancebygold)).getText()));
        assets.findViewById(R.id.chongzhi).performClick();
        LiveShowChongzhiActivity recharge = Host.next(LiveShowChongzhiActivity.class);
        View root = recharge.getWindow().getDecorView();
        Views.layout(root);
        assertTrue("the gold balance is carried over", Views.shows(root.findViewById(R.id.tv_money_num), "100"));
        assertTrue("the choices are listed", Views.shows(root, "300喜币") && Views.shows(root, "￥30元"));
    }
}
