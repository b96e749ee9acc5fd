package com.velvaria.invitations;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.ralrafen.internal.entity.Item;
import com.ralrafen.ui.MatisseActivity;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.ShareBean;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@org.robolectric.annotation.Config(qualifiers = com.velvaria.liveshow.OnScreen.PHONE)
public class WeddingInvitationShareTest extends AppTestBase {

    static String fetch(String path) throws java.io.IOException {
        Request get = new Request.Builder().url(System.getProperty("velvaria.api.root") + path).build();
        return new OkHttpClient().newCall(get).execute().body().string();
    }

    /** The share screen of invitation 1, as its 分享 (tv_share) opens it. */
    static WeddingInvitationShareActivity openShare() {
        com.velvaria.Person.tap(InvitationPagesTest.openInvitation().findViewById(R.id.tv_share));
        return com.velvaria.Person.opens(WeddingInvitationShareActivity.class);
    }

    /** Waits until the stand-in's invitation 1 holds the text, and answers it. */
    private static String savedWith(String text) throws InterruptedException {
        String[] inst = new String[1];
        idleUntil(() -> {
            try {
                inst[0] = fetch("/mijwed/invitation/inst/items?inst_id=1");
            } catch (java.io.IOException e) {
                return false;
            }
            return inst[0].contains(text);
        });
        return inst[0];
    }

    @Test
    public void aPickedAndCroppedCoverIsUploadedAndSavedWithTheShare() throws Exception {
        WeddingInvitationShareActivity share = openShare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.flayout).performClick();
        ShadowActivity shadow = shadowOf(share);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), album.getComponent().getClassName());

        // the device's one photo, in the media store and on disk; the album's answer is given
        // here as its pick (the album itself is run in InvitationPhotoUploadTest)
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "us.png");
        long id;
        try (Cursor stored = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            id = stored.getLong(0);
            File file = new File(stored.getString(1));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ArrayList<Item> picked = new ArrayList<>();
        picked.add(new Item(id, "image/png", 100, 0));
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // the system crop, on the copy
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // ButterKnife takes the next tap once the looper has run its re-enable post
        shadowOf(android.os.Looper.getMainLooper()).idle();
        share.findViewById(R.id.weixinmoments).performClick();
        String inst = savedWith("\"share_photo\":\"uploads/");
        assertTrue(inst, inst.contains("\"share_photo\":\"uploads/"));
    }
}
