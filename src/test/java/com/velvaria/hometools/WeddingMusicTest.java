/*
 * Follows the whole download path of the wedding music screen. The list holds three songs, and its
 * first song is downloaded to a file in external storage. The "下载管理" intent passes the downloaded
 * songs as a serializable "havedown" list. The downloads screen built from that intent then
 * removes both the file and the row on "删除".
 */
package com.velvaria.hometools;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.WeddingToolMusic;
import com.velvaria.ui.homepage.jiehungongju.WeddingMusicDownload;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wedding music: the list from the stand-in, a download to storage, then the downloaded list and its delete. */
public class WeddingMusicTest extends AppTestBase {
    @Test
    public void downloadsASongAndDeletesItFromTheDownloadedList() throws InterruptedException {
        // Without write permission granted, the download could not create the song file.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.tools_music_listview);
        // The test waits only for the adapter to be set, so the three songs must already be in it
        // by then.
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("婚礼进行曲", ((TextView) row.findViewById(R.id.title)).getText().toString());

        File song = new File(Environment.getExternalStorageDirectory(), "婚礼进行曲.mp3");
        Person.tap(Person.shownText(list, "下载"));
        // The test waits on the exact length the download reaches, rather than on existence, so it
        // does not read a half-written file.
        idleUntil(() -> song.length() == 4096);
        assertTrue("the song is stored", song.exists());

        Person.tapText(a, "下载管理");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WeddingMusicDownload.class.getName(), next.getComponent().getClassName());
        // havedown is an ArrayList of WeddingToolMusic; with one song downloaded it holds exactly
        // one entry.
        ArrayList<?> down = (ArrayList<?>) next.getSerializableExtra("havedown");
        assertEquals(1, down.size());
        assertEquals("婚礼进行曲", ((WeddingToolMusic) down.get(0)).getMusic_name());

        WeddingMusicDownload d = Robolectric.buildActivity(WeddingMusicDownload.class, next).setup().get();
        ListView downList = d.findViewById(R.id.tools_music_listview);
        // The delete is checked right after the tap with no idling, so the file removal and the
        // adapter update must both happen during the tap itself.
        Person.tap(Person.shownText(downList, "删除"));
        assertFalse("the song is deleted", song.exists());
        assertEquals(0, downList.getAdapter().getCount());
    }
}
