/*
 * Tests the music picker opened from the invitation list. The first test checks that the list
 * holds a no-music entry plus the server's tracks, picks the first track and saves. It expects
 * RESULT_SAVED with id "1". The second taps the same track twice and checks that the last service
 * intent tells the player to stop.
 */
package com.velvaria.invitations;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.WeddingMusicActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingMusicItemsRecycleAdapter;
import com.velvaria.ui.editorinvitations.service.PlayingMusicServices;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeddingMusicTest extends AppTestBase {

    @Test
    public void theSystemListComesFromTheServerAndAPickedTrackIsSaved() throws InterruptedException {
        WeddingMusicActivity music = InvitationListTest.openMusic();
        RecyclerView list = music.findViewById(R.id.recycle_music);
        WeddingMusicItemsRecycleAdapter system = (WeddingMusicItemsRecycleAdapter) list.getAdapter();
        // "no music", then the stand-in's three tracks
        assertEquals(4, system.getDataList().size());
        assertEquals("婚礼进行曲", system.getDataList().get(1).getMusic_name());

        // the first track's row comes after the header and the "no music" row
        com.velvaria.Person.tap(list.getChildAt(2));
        com.velvaria.Person.tap(music.findViewById(R.id.tv_new_state));
        ShadowActivity shadow = shadowOf(music);
        // The screen finishes only after the save's queued work has run, so the looper is idled
        // until it does.
        idleUntil(music::isFinishing);
        assertTrue(music.isFinishing());
        assertEquals(WeddingMusicActivity.RESULT_SAVED, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("id"));
    }

    @Test
    public void aSecondTapOnThePlayingTrackStopsIt() throws InterruptedException {
        RecyclerView list = InvitationListTest.openMusic().findViewById(R.id.recycle_music);
        // the first track's row comes after the header and the "no music" row
        com.velvaria.Person.tap(list.getChildAt(2));
        // A second tap on the row that is playing should stop playback.
        com.velvaria.Person.tap(list.getChildAt(2));

        Intent last = null;
        // Drains every started service intent and keeps the last one. The earlier play intent sits
        // ahead of it in the queue, and getNextStartedService returns null once the queue is
        // empty.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            last = started;
        }
        // A missing type extra reads as -1.
        assertEquals(PlayingMusicServices.TYPE_STOP, last.getIntExtra("type", -1));
    }
}
