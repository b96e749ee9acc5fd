package com.velvaria.hometools;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.WeddingMusicDownload;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wedding music: a song of the list plays; in the downloaded list a song plays and is shared through the share panel. */
public class WeddingMusicPlayTest extends AppTestBase {

    @Before
    public void everySongCanBeOpened() {
        // Robolectric's player opens no real audio: each source is a one-minute song
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean playing(Object screen, String field) {
        MediaPlayer player = ReflectionHelpers.getField(screen, field);
        return player != null && player.isPlaying();
    }

    @Test
    public void aSongOfTheListPlays() throws InterruptedException {
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tools_music_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);

        row.findViewById(R.id.bofang).performClick();
        idleUntil(() -> playing(a, "mediaPlayer"));
        assertTrue("the song plays", playing(a, "mediaPlayer"));
    }

    @Test
    public void aDownloadedSongPlaysAndIsShared() throws InterruptedException {
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tools_music_listview);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        File song = new File(Environment.getExternalStorageDirectory(), "婚礼进行曲.mp3");
        list.getAdapter().getView(0, null, list).findViewById(R.id.xiazai).performClick();
        idleUntil(() -> song.length() == 4096);
        a.findViewById(R.id.manage).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        WeddingMusicDownload d = Robolectric.buildActivity(WeddingMusicDownload.class, next).setup().get();
        ListView downList = d.findViewById(R.id.tools_music_listview);

        downList.getAdapter().getView(0, null, downList).findViewById(R.id.bofang).performClick();
        idleUntil(() -> playing(d, "player"));
        assertTrue("the downloaded song plays", playing(d, "player"));
        View row = downList.getAdapter().getView(0, null, downList);
        assertEquals("its row shows the stop control", View.VISIBLE, row.findViewById(R.id.stop).getVisibility());

        row.findViewById(R.id.share_song).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel.isShowing());
        panel.findViewById(R.id.qq).performClick();
        song.delete();
    }
}
