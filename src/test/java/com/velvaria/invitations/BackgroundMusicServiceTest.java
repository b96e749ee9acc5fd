/*
 * Taps the first track in the invitation music list and takes the last service intent the app
 * started. That intent must target the background music service with the play type and a sample
 * track URL. The service is then run with the same intent, and the MediaPlayer it creates must be
 * playing and looping.
 */
package com.velvaria.invitations;

import android.content.Intent;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.service.PlayingMusicServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundMusicServiceTest extends AppTestBase {

    @Test
    public void aTappedTrackPlaysInTheBackgroundService() throws InterruptedException {
        // The music screen is opened through InvitationListTest's helper, so its list is already
        // filled.
        RecyclerView list = InvitationListTest.openMusic().findViewById(R.id.recycle_music);
        // the first track's row comes after the header and the "no music" row
        com.velvaria.Person.tap(list.getChildAt(2));

        Intent play = null;
        // The loop drains every started service and keeps the last one, so earlier starts do not
        // hide the play request; if none was started, play stays null and the next line fails.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            play = started;
        }
        assertEquals(PlayingMusicServices.class.getName(), play.getComponent().getClassName());
        assertEquals(PlayingMusicServices.TYPE_PLAY, play.getIntExtra("type", -1));
        String url = play.getStringExtra("musicUrl");
        assertTrue(url, url.endsWith("/files/sample/music-1.mp3"));

        // The URL is registered with a 300000 ms (five-minute) length beforehand, because
        // Robolectric's player can only prepare a source it has media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The create listener captures the player that the service builds internally, which the
        // test could not reach otherwise.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // startCommand(0, 1) passes no flags and start id 1 to the service's onStartCommand.
        Robolectric.buildService(PlayingMusicServices.class, play).create().startCommand(0, 1);
        // The main looper is idled so that any posted prepare or start work runs before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the track plays", player[0].isPlaying());
        assertTrue(player[0].isLooping());
    }
}
