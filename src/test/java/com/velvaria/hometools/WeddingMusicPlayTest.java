/*
 * Exercises playback on the wedding music screen and on its downloaded-songs screen under
 * Robolectric. A @Before step makes every media source openable and grants external storage write
 * permission. A helper downloads the first song to external storage and builds the downloads
 * screen from the intent the music screen starts. The playing helper reads each screen's private
 * player field by reflection, so the names "mediaPlayer" and "player" must match those screens.
 */
package com.velvaria.hometools;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.WeddingMusicDownload;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wedding music: a song of the list plays; in the downloaded list a song plays, is shared through the share panel and stops when the list is left. */
public class WeddingMusicPlayTest extends AppTestBase {

    @Before
    public void everySongCanBeOpened() {
        // Robolectric's player opens no real audio: each source is a one-minute song
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Write access is granted up front so that the download can write the song file to
        // external storage.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns false while the screen has not yet created its player, so it can serve as an
     * idleUntil condition from the start.
     */
    private static boolean playing(Object screen, String field) {
        MediaPlayer player = ReflectionHelpers.getField(screen, field);
        return player != null && player.isPlaying();
    }

    @Test
    public void aSongOfTheListPlays() throws InterruptedException {
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tools_music_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Person.shownText finds the view showing "播放" inside the list, and tapping it starts the
        // song.
        Person.tap(Person.shownText(list, "播放"));
        idleUntil(() -> playing(a, "mediaPlayer"));
        assertTrue("the song plays", playing(a, "mediaPlayer"));
        Person.shownText(list, "暂停"); // its row shows the pause control
    }

    /** The first song of the list is downloaded, then the download list opens from "下载管理". */
    private static ActivityController<WeddingMusicDownload> downloadsTheSongAndOpensItsList(File song) throws InterruptedException {
        // A fresh music screen is built for each call, so each test downloads on its own.
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tools_music_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Person.tap(Person.shownText(list, "下载"));
        // The test waits for an exact file length rather than for existence, so it does not move
        // on while the file is still being written.
        idleUntil(() -> song.length() == 4096);
        Person.tapText(a, "下载管理");
        // The intent captured from the music screen carries the downloaded list; the controller is
        // returned rather than the activity so a caller can drive the lifecycle later.
        return Robolectric.buildActivity(WeddingMusicDownload.class, shadowOf(a).getNextStartedActivity()).setup();
    }

    @Test
    public void aDownloadedSongPlaysAndIsShared() throws InterruptedException {
        // The file is named after the first song's title; the same path is polled by the helper
        // and deleted at the end so it does not remain for other tests.
        File song = new File(Environment.getExternalStorageDirectory(), "婚礼进行曲.mp3");
        WeddingMusicDownload d = downloadsTheSongAndOpensItsList(song).get();
        ListView downList = d.findViewById(R.id.tools_music_listview);

        Person.tap(Person.shownText(downList, "播放"));
        idleUntil(() -> playing(d, "player"));
        assertTrue("the downloaded song plays", playing(d, "player"));
        Person.shownText(downList, "停止"); // its row shows the stop control

        Person.tap(Person.shownText(downList, "分享"));
        // The share panel is read as the most recent dialog Robolectric has tracked.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel.isShowing());
        // Clicking the qq target runs the panel's click path; the test asserts nothing about its
        // outcome.
        panel.findViewById(R.id.qq).performClick();
        song.delete();
    }

    @Test
    public void aDownloadedSongStopsWhenItsListIsLeft() throws InterruptedException {
        File song = new File(Environment.getExternalStorageDirectory(), "婚礼进行曲.mp3");
        ActivityController<WeddingMusicDownload> down = downloadsTheSongAndOpensItsList(song);
        WeddingMusicDownload d = down.get();
        Person.tap(Person.shownText(d.findViewById(R.id.tools_music_listview), "播放"));
        idleUntil(() -> playing(d, "player"));
        // The player is captured before leaving, because its state must be read after the screen
        // is destroyed.
        MediaPlayer player = ReflectionHelpers.getField(d, "player");

        Person.tapText(d, "返回");
        // Robolectric does not tear down a finishing activity by itself, so the lifecycle is
        // driven to destroy by hand.
        down.pause().stop().destroy(); // the finished screen goes
        // Any state other than STARTED counts as stopped, so a paused, stopped or released player
        // all pass.
        assertNotEquals("the song stops with its screen", ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        song.delete();
    }
}
