/*
 * Tests two rules of the music screen's list of the user's own uploaded tracks. Deleting the
 * chosen upload makes the screen return the system's no-music entry, and a sixth upload is
 * refused. Each test first saves tracks directly through the API with a form POST. It then opens
 * the music screen through InvitationListTest.openMusic and works on the nested upload list inside
 * the first row of recycle_music.
 */
package com.velvaria.invitations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.WeddingMusicActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingMusicItemsRecycleAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MusicUploadRulesTest extends AppTestBase {

    /** A track the user uploaded before, saved in the stand-in (this class's own). */
    private static void uploaded(String name) throws java.io.IOException {
        // The endpoint is built from the velvaria.api.root system property. setDoOutput makes
        // HttpURLConnection send the form body, which turns the default GET into a POST.
        HttpURLConnection save = (HttpURLConnection) new URL(System.getProperty("velvaria.api.root") + "/mijwed/xitie/music/save").openConnection();
        save.setDoOutput(true);
        try (OutputStream out = save.getOutputStream()) {
            // The name is concatenated without URL encoding, so it only works for plain names like
            // the hyphenated ASCII ones used here.
            out.write(("uid=10001&type=myself&name=" + name + "&music_name=" + name).getBytes("UTF-8"));
        }
        // getResponseCode carries out the request; any answer other than 200 fails the test before
        // a screen is opened.
        assertEquals(200, save.getResponseCode());
    }

    @Test
    public void deletingTheChosenUploadSavesNoMusicAsTheSystems() throws Exception {
        uploaded("my-chosen-song");
        WeddingMusicActivity music = InvitationListTest.openMusic();
        // The user's uploads are not rows of recycle_music itself but the recycle_upload list
        // nested in its first child, the header row.
        RecyclerView mine = ((RecyclerView) music.findViewById(R.id.recycle_music)).getChildAt(0).findViewById(R.id.recycle_upload);
        // the person chooses the uploaded track, then long-presses it and deletes it
        com.velvaria.Person.tap(com.velvaria.Person.rowOf(mine, "my-chosen-song"));
        com.velvaria.Person.rowOf(mine, "my-chosen-song").performLongClick();
        com.velvaria.Person.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_delete));
        // The deletion is judged by the adapter's data, not by views: the wait ends once no
        // entry's music name equals the deleted one.
        com.velvaria.Person.waitFor(() -> ((WeddingMusicItemsRecycleAdapter) mine.getAdapter()).getDataList().stream()
                .noneMatch(m -> "my-chosen-song".equals(m.getMusic_name())));
        // tv_new_state confirms the current choice, after which the screen finishes and its result
        // intent can be read.
        com.velvaria.Person.tap(music.findViewById(R.id.tv_new_state));
        com.velvaria.Person.waitFor(music::isFinishing);
        // 无音乐 (id 0) is the system's
        assertEquals("0", shadowOf(music).getResultIntent().getStringExtra("id"));
        assertEquals("system", shadowOf(music).getResultIntent().getStringExtra("music_from"));
    }

    @Test
    public void aSixthUploadIsRefused() throws Exception {
        // Five saved tracks reach the limit of five that the refusal toast states.
        for (int i = 1; i <= 5; i++) {
            uploaded("my-song-" + i);
        }
        WeddingMusicActivity music = InvitationListTest.openMusic();
        RecyclerView list = music.findViewById(R.id.recycle_music);
        // the header row: the uploaded tracks and the upload row
        View header = list.getChildAt(0);
        RecyclerView mine = header.findViewById(R.id.recycle_upload);
        // All five saved tracks must be listed before the refusal is checked.
        assertEquals(5, ((WeddingMusicItemsRecycleAdapter) mine.getAdapter()).getDataList().size());

        com.velvaria.Person.tap(header.findViewById(R.id.rlupload));
        assertEquals("最多上传5首自定义音乐，可删除现有音乐后继续上传.", ShadowToast.getTextOfLatestToast());
        // A null next screen means the tap started no activity, so the refusal happens before the
        // upload screen is opened.
        assertNull("the upload screen stays closed", com.velvaria.Person.nextScreen());
    }
}
