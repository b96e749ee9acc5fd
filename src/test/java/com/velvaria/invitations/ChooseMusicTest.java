/*
 * Signs in a user and opens the music chooser with an intent built the way the video invitation's
 * change-music action builds it, then waits for the system track list. After the first track is
 * picked and saved, the screen must finish with RESULT_OK. The invitation items served for inst_id
 * 1 must then carry music_id 1.
 */
package com.velvaria.invitations;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.ChooseMusicActivity;
import com.velvaria.ui.weddinginvitation.adapter.InvitationMusicItemsRecycleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChooseMusicTest extends AppTestBase {

    @Test
    public void theCategorysSystemTracksArePagedInAndAPickedOneIsSaved() throws Exception {
        InvitationListTest.signIn("10001");
        // as the video invitation's "更换音乐" (InvitationWebPagesActivity, cl_invitation_video_music) builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseMusicActivity.class)
                .putExtra("musicId", "2").putExtra("instId", "1").putExtra("music_from", "system")
                .putExtra("needMakeMP4", true).putExtra("isVideo", false);
        ChooseMusicActivity choose = Robolectric.buildActivity(ChooseMusicActivity.class, open).setup().get();
        RecyclerView list = choose.findViewById(R.id.v_scroll);
        InvitationMusicItemsRecycleAdapter system = (InvitationMusicItemsRecycleAdapter) list.getAdapter();
        // Waiting for more than one entry skips past the state where only the "无音乐" entry is
        // listed.
        idleUntil(() -> system.getDataList().size() > 1);
        // "无音乐", then the stand-in's three tracks: all of them on the first page
        assertEquals(4, system.getDataList().size());
        // Index 3 is the last of the three tracks, which follow the "无音乐" entry at index 0.
        assertEquals("小幸运", system.getDataList().get(3).getName());

        // the header row, "无音乐", then the first track
        list.getChildAt(2).performClick();
        choose.findViewById(R.id.tv_save).performClick();
        // The test waits until the screen is finishing, which it reaches only after the save.
        idleUntil(choose::isFinishing);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // OnScreen.standIn reads back the items served for the instance, so the check covers what
        // was saved, not only the screen's result.
        String inst = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
        // The opening intent passed musicId "2", so finding "1" shows that the picked first track
        // replaced it.
        assertTrue(inst, inst.contains("\"music_id\":\"1\""));
    }
}
