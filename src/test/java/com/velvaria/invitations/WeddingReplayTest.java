package com.velvaria.invitations;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.WeddingReplayActivity;
import com.velvaria.ui.weddinginvitation.adapter.BlessAndAttendListAdapter;

import app.util.JumpRouter;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WeddingReplayTest extends AppTestBase {

    /** The replies screen as JumpRouter opens it. */
    private static WeddingReplayActivity openReplay() {
        InvitationListTest.signIn("10001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openWeddingReplay(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(WeddingReplayActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(WeddingReplayActivity.class, open).setup().get();
    }

    /** The list of the tab whose page takes typeId (1 wishes, 2 replies, 3 gifts), once filled. */
    private static BlessAndAttendListAdapter filledTab(WeddingReplayActivity replay, int typeId) throws InterruptedException {
        BlessAndAttendListAdapter[] list = new BlessAndAttendListAdapter[1];
        idleUntil(() -> {
            for (Fragment page : replay.getSupportFragmentManager().getFragments()) {
                if (page.getArguments() != null && page.getArguments().getInt("typeId") == typeId && page.getView() != null) {
                    RecyclerView rows = page.getView().findViewById(R.id.rv_list);
                    list[0] = (BlessAndAttendListAdapter) rows.getAdapter();
                }
            }
            return list[0] != null && list[0].getDataList().size() > 0;
        });
        return list[0];
    }

    @Test
    public void theBlessingsTabListsTheGuestsWishesFromTheServer() throws InterruptedException {
        WeddingReplayActivity replay = openReplay();
        BlessAndAttendListAdapter blessings = filledTab(replay, 1);
        // the stand-in's one wish
        assertEquals(1, blessings.getDataList().size());
        assertEquals("新婚快乐，百年好合！", blessings.getDataList().get(0).getContent());
        assertEquals(View.GONE, replay.findViewById(R.id.empty_widget).getVisibility());
    }

    @Test
    public void theRepliesTabListsTheGuestsAnswers() throws InterruptedException {
        WeddingReplayActivity replay = openReplay();
        replay.findViewById(R.id.attend_title).performClick();
        BlessAndAttendListAdapter replies = filledTab(replay, 2);
        // the stand-in's three replies to invitation 1
        assertEquals(3, replies.getDataList().size());
        assertEquals("王芳", replies.getDataList().get(0).getNickname());
    }
}
