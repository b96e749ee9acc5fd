package com.velvaria.liveshow;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowMyAssetsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** My assets, as the personal centre's "我的资产" row opens it, shows the user's balances from the stand-in. */
public class LiveShowMyAssetsTest extends AppTestBase {

    @Test
    public void balancesAreShown() throws InterruptedException {
        Stand.signIn("10001");
        LiveShowMyAssetsActivity screen = Robolectric.buildActivity(LiveShowMyAssetsActivity.class).setup().get();
        TextView gold = screen.findViewById(R.id.balancebygold);
        idleUntil(() -> "100".contentEquals(gold.getText()));
        assertEquals("the gold balance", "100", gold.getText().toString());
        assertEquals("the cash balance", "0", ((TextView) screen.findViewById(R.id.balance)).getText().toString());
    }
}
