/*
 * Tests uploading a track from the device. With one song on the device and no uploads yet, the
 * music screen's upload row opens UploadMusicActivity. That screen lists the one song; choosing it
 * and confirming finishes the screen with RESULT_OK.
 */
package com.velvaria.invitations;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.UploadMusicActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingMusicActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UploadLocalMusicTest extends AppTestBase {

    @Test
    public void aPickedLocalTrackIsUploadedToTheStorageStandIn() throws Exception {
        Device.hasASong();

        WeddingMusicActivity music = InvitationListTest.openMusic();
        // the header's upload row: none uploaded yet, so the upload screen opens
        Person.tap(music.findViewById(R.id.rlupload));
        UploadMusicActivity uploading = Person.opens(UploadMusicActivity.class);
        RecyclerView local = uploading.findViewById(R.id.recyclerView);
        Person.titleBarAbove(uploading, "选择音乐", local);
        // Exactly one item is expected, matching the single song that Device.hasASong placed on
        // the device.
        assertEquals(1, local.getAdapter().getItemCount());
        Person.tap(local.getChildAt(0));
        Person.tap(uploading.findViewById(R.id.tv_new_state));
        // The result code is read only after the screen has finished, once the upload has been
        // answered.
        Person.waitFor(uploading::isFinishing);
        // the storage stand-in answered "success"
        assertEquals(Activity.RESULT_OK, shadowOf(uploading).getResultCode());
    }
}
