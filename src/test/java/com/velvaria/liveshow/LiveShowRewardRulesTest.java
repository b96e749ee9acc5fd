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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Rewards that must not be sent: one to oneself, and one with no gift chosen. */
public class LiveShowRewardRulesTest extends AppTestBase {

    private LiveShowRewardListActivity open(String toUid, String detailId) throws InterruptedException {
        Stand.signIn("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveShowRewardListActivity.class);
        intent.putExtra("detail_id", detailId);
        intent.putExtra("dSUid", toUid);
        intent.putExtra("dSzhiboId", "2");
        intent.putExtra("dSdetailId", detailId);
        LiveShowRewardListActivity screen = Robolectric.buildActivity(LiveShowRewardListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> {
            Views.layout(root);
            return Views.shows(root, "小鹿");
        });
        return screen;
    }

    private static boolean stored(String detailId) throws java.io.IOException {
        return Stand.get("zhibo/reward-getRewardList?detail_id=" + detailId).contains("\"detail_id\":\"" + detailId + "\"");
    }

    @Test
    public void rewardingOneselfIsRefused() throws Exception {
        LiveShowRewardListActivity screen = open("10001", "3");
        screen.findViewById(R.id.to_reward).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("不能给自己打赏哦", ShadowToast.getTextOfLatestToast());
        assertNull("no gift picker", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGiftTappedTwiceIsUnchosenAndNothingIsSent() throws Exception {
        LiveShowRewardListActivity screen = open("10002", "4");
        screen.findViewById(R.id.to_reward).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        Views.layout(picker.getWindow().getDecorView());
        GridView gifts = picker.findViewById(R.id.mgv_dasahng_gift);
        gifts.getChildAt(0).findViewById(R.id.fl_top).performClick();
        Views.layout(picker.getWindow().getDecorView());
        gifts.getChildAt(0).findViewById(R.id.fl_top).performClick();
        picker.findViewById(R.id.tv_dashang).performClick();
        assertEquals("请选择要打赏的礼品", ShadowToast.getTextOfLatestToast());
        assertFalse("no reward stored", stored("4"));
    }
}
