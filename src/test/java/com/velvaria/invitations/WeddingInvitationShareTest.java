/*
 * Checks that a cover picked from the album and cropped is uploaded and saved with the share of
 * invitation 1. openShare reaches the share screen from the opened invitation. The test then picks
 * a photo, answers the crop request and taps the moments target. savedWith polls the items of
 * invitation 1 until the response shows an uploaded share_photo.
 */
package com.velvaria.invitations;

import android.app.Activity;
import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.R;
import com.velvaria.shops.CommentPhotoUploadTest;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeddingInvitationShareTest extends AppTestBase {

    /** The share screen of invitation 1, as its 分享 (tv_share) opens it. */
    static WeddingInvitationShareActivity openShare() {
        com.velvaria.Person.tap(InvitationPagesTest.openInvitation().findViewById(R.id.tv_share));
        return com.velvaria.Person.opens(WeddingInvitationShareActivity.class);
    }

    /** Waits until the stand-in's invitation 1 holds the text, and answers it. */
    private static String savedWith(String text) throws InterruptedException {
        // A one-element array lets the polling lambda hand its last response out, since a captured
        // local must stay effectively final.
        String[] inst = new String[1];
        // The items are fetched anew on each check, so the loop sees the save once the upload and
        // share have finished.
        idleUntil(() -> {
            inst[0] = OnScreen.standIn("/mijwed/invitation/inst/items?inst_id=1");
            return inst[0].contains(text);
        });
        return inst[0];
    }

    @Test
    public void aPickedAndCroppedCoverIsUploadedAndSavedWithTheShare() throws Exception {
        WeddingInvitationShareActivity share = openShare();
        com.velvaria.Person.titleBarAbove(share, "分享", share.findViewById(R.id.copy_link));
        // Both storage permissions are granted first, so the album pick is not held up by a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device.hasAPhoto();
        ShadowActivity shadow = shadowOf(share);
        CommentPhotoUploadTest.picksFromTheAlbum(share, share.findViewById(R.id.flayout));
        // the system crop, on the copy
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // RESULT_OK with an empty intent counts as a finished crop.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // ButterKnife takes the next tap once the looper has run its re-enable post
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.velvaria.Person.tap(share.findViewById(R.id.weixinmoments));
        String inst = savedWith("\"share_photo\":\"uploads/");
        // The full response is the failure message, so a miss shows what was stored.
        assertTrue(inst, inst.contains("\"share_photo\":\"uploads/"));
    }
}
