package com.velvaria.liveshow;

import android.app.Dialog;
import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowRewardListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * The reward ranking of a post, and a gift sent from the gold balance, stored in the stand-in. Its opener, the message
 * centre's reward link (NotifyFragment.reward), is in no screen of this version: the ranking is opened as it would.
 */
public class LiveShowRewardTest extends AppTestBase {

    @Test
    public void aGiftIsPaidFromTheGoldBalance() throws Exception {
        LiveShowRewardListActivity screen = LiveShowRewardRulesTest.open("10002", "2");
        Person.tap(screen.findViewById(R.id.to_reward));
        Person.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        Person.shownText(picker.getWindow().getDecorView(), "100喜币");
        GridView gifts = picker.findViewById(R.id.mgv_dasahng_gift);
        Person.waitFor(() -> gifts.getChildCount() > 0);
        Person.tap(gifts.getChildAt(0).findViewById(R.id.fl_top));
        Person.tap(picker.findViewById(R.id.tv_dashang));
        Person.waitFor(() -> OnScreen.standIn("zhibo/reward-getRewardList?detail_id=2").contains("\"detail_id\":\"2\""));
        assertTrue("the reward is stored", OnScreen.standIn("zhibo/reward-getRewardList?detail_id=2").contains("\"detail_id\":\"2\""));
    }
}
