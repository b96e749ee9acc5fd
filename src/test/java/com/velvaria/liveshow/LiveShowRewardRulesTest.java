/*
 * Two tests open a post's reward ranking straight from an intent and check rewards that are not
 * sent. A reward to uid 10001, the sample user's own, only toasts and opens no picker. A gift
 * tapped twice is unchosen, so 打赏 in the picker asks for a gift.
 */
package com.velvaria.liveshow;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.liveshow.activity.LiveShowRewardListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Rewards that must not be sent: one to oneself, and one with no gift chosen. */
public class LiveShowRewardRulesTest extends AppTestBase {

    /** The reward ranking of a post, as the message centre's reward link (NotifyFragment.reward, in no screen of this version) opens it. */
    static LiveShowRewardListActivity open(String toUid, String detailId) {
        SignedIn.asSampleUser();
        // The post id goes in both detail_id and dSdetailId, and dSzhiboId is always "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowRewardListActivity.class);
        intent.putExtra("detail_id", detailId);
        intent.putExtra("dSUid", toUid);
        intent.putExtra("dSzhiboId", "2");
        intent.putExtra("dSdetailId", detailId);
        // setup() takes the screen through create, start and resume, so it is laid out and
        // showing.
        LiveShowRewardListActivity screen = Robolectric.buildActivity(LiveShowRewardListActivity.class, intent).setup().get();
        OnScreen.scrollTo(screen, "小鹿");
        return screen;
    }

    @Test
    public void rewardingOneselfIsRefused() {
        LiveShowRewardListActivity screen = open("10001", "3");
        Person.tap(screen.findViewById(R.id.to_reward));
        assertEquals("不能给自己打赏哦", ShadowToast.getTextOfLatestToast());
        // No dialog was shown in this test, so the latest one stays null.
        assertNull("no gift picker", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGiftTappedTwiceIsUnchosen() {
        LiveShowRewardListActivity screen = open("10002", "4");
        Person.tap(screen.findViewById(R.id.to_reward));
        // The picker dialog is shown after the tap, so the test waits for it.
        Person.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView gifts = picker.findViewById(R.id.mgv_dasahng_gift);
        Person.waitFor(() -> gifts.getChildCount() > 0);
        Person.tap(gifts.getChildAt(0).findViewById(R.id.fl_top));
        // The second tap on the same gift's top frame takes the choice away.
        Person.tap(gifts.getChildAt(0).findViewById(R.id.fl_top));
        Person.tap(picker.findViewById(R.id.tv_dashang));
        assertEquals("请选择要打赏的礼品", ShadowToast.getTextOfLatestToast());
    }
}
