package com.velvaria.liveshow;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.liveshow.activity.LiveShowRewardListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The reward ranking of a post, and a gift sent from the gold balance, stored in the stand-in. */
public class LiveShowRewardTest extends AppTestBase {

    @Test
    public void rankingIsShownAndAGiftIsPaidFromTheGoldBalance() throws Exception {
        Stand.signIn("10001");
        // as the message centre's reward link opens it (NotifyFragment.reward)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowRewardListActivity.class);
        intent.putExtra("detail_id", "2");
        intent.putExtra("dSUid", "10002");
        intent.putExtra("dSzhiboId", "2");
        intent.putExtra("dSdetailId", "2");
        LiveShowRewardListActivity screen = Robolectric.buildActivity(LiveShowRewardListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "小鹿");
        });
        assertTrue("the ranking shows who gave", Views.shows(root, "小鹿"));

        screen.findViewById(R.id.to_reward).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the gift picker opens", picker);
        View sheet = picker.getWindow().getDecorView();
        assertTrue("it shows the balance", Views.shows(sheet, "100喜币"));
        GridView gifts = picker.findViewById(R.id.mgv_dasahng_gift);
        Views.layout(sheet);
        gifts.getChildAt(0).findViewById(R.id.fl_top).performClick();
        picker.findViewById(R.id.tv_dashang).performClick();
        idleUntil(() -> {
            try {
                return Stand.get("zhibo/reward-getRewardList?detail_id=2").contains("\"detail_id\":\"2\"");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertTrue("the reward is stored", Stand.get("zhibo/reward-getRewardList?detail_id=2").contains("\"detail_id\":\"2\""));
    }
}
