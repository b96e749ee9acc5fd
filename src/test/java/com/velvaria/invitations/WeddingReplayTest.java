package com.velvaria.invitations;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

    @Test
    public void theBlessingsTabListsTheGuestsWishesFromTheServer() throws InterruptedException {
        InvitationListTest.signIn("10001");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openWeddingReplay(caller);
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(WeddingReplayActivity.class.getName(), open.getComponent().getClassName());

        WeddingReplayActivity replay = Robolectric.buildActivity(WeddingReplayActivity.class, open).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            list[0] = replay.findViewById(R.id.rv_list);
            return list[0] != null && ((BlessAndAttendListAdapter) list[0].getAdapter()).getDataList().size() > 0;
        });
        BlessAndAttendListAdapter blessings = (BlessAndAttendListAdapter) list[0].getAdapter();
        // the stand-in's one wish
        assertEquals(1, blessings.getDataList().size());
        assertEquals("新婚快乐，百年好合！", blessings.getDataList().get(0).getContent());
        assertEquals(View.GONE, replay.findViewById(R.id.empty_widget).getVisibility());
    }
}
