package com.velvaria.invitations;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.UploadMusicActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingMusicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@org.robolectric.annotation.Config(qualifiers = com.velvaria.liveshow.OnScreen.PHONE)
public class UploadLocalMusicTest extends AppTestBase {

    @Test
    public void aPickedLocalTrackIsUploadedToTheStorageStandIn() throws Exception {
        // the device's one music file, in the media store and on disk
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, "our-song.mp3");
        song.put(MediaStore.Audio.Media.DURATION, 215000);
        song.put(MediaStore.Audio.Media.SIZE, 4L);
        song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        try (Cursor stored = media.query(media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song),
                new String[] {MediaStore.Audio.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            File file = new File(stored.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {1, 2, 3, 4});
        }

        WeddingMusicActivity music = InvitationListTest.openMusic();
        Person.layOut(music.findViewById(R.id.recycle_music), 1080, 4000);
        // the header's upload row: none uploaded yet, so the upload screen opens
        Person.tap(music.findViewById(R.id.rlupload));
        UploadMusicActivity uploading = Person.opens(UploadMusicActivity.class);
        RecyclerView local = uploading.findViewById(R.id.recyclerView);
        assertEquals(1, local.getAdapter().getItemCount());
        Person.layOut(local, 1080, 4000);
        Person.tap(local.getChildAt(0));
        Person.tap(uploading.findViewById(R.id.tv_new_state));
        Person.waitFor(uploading::isFinishing);
        // the storage stand-in answered "success"
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
    }
}
