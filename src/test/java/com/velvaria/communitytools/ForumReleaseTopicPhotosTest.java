package com.velvaria.communitytools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic posted with a photo checked in the album (opened from the add cell's popup) is stored with the uploaded photo. */
public class ForumReleaseTopicPhotosTest extends AppTestBase {

    @Test
    public void postsTheTopicWithThePickedPhoto() throws Exception {
        SignedIn.asSampleUser();
        // the device's one photo, in the media store and on disk
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "dress.png");
        try (Cursor row = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ForumReleaseTopicActivity.class).putExtra("topic_id", "1");
        ActivityController<ForumReleaseTopicActivity> compose = Robolectric.buildActivity(ForumReleaseTopicActivity.class, open).setup();
        ForumReleaseTopicActivity a = compose.get();
        ((EditText) a.findViewById(R.id.forum_topic_release_title)).setText("婚纱照求点评");
        ((EditText) a.findViewById(R.id.forum_topic_release_content)).setText("刚拍的，大家看看");
        GridView grid = a.findViewById(R.id.noScrollgridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the add cell; the popup slides in after 200 ms
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();

        Intent albumIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(InvitationAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        InvitationAlbumActivity album = Robolectric.buildActivity(InvitationAlbumActivity.class, albumIntent).setup().get();
        GridView photos = album.findViewById(R.id.myGrid);
        idleUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.toggle_button).performClick();
        album.findViewById(R.id.ok_button).performClick();

        // ok starts the compose screen again: the open one takes it (it needs launchMode singleTask in
        // the manifest, asked of the lead; Robolectric applies none) and shows the selection on resume
        Intent back = shadowOf(album).getNextStartedActivity();
        assertEquals(ForumReleaseTopicActivity.class.getName(), back.getComponent().getClassName());
        compose.pause().newIntent(back).resume();
        assertEquals(2, grid.getAdapter().getCount());
        a.findViewById(R.id.forum_release_topic).performClick();
        idleUntil(a::isFinishing);
        assertTrue(a.isFinishing());
        assertTrue(photoOf("婚纱照求点评").startsWith("uploads/"));
    }

    /** The photopath the stand-in's thread search answers for the thread with this title. */
    static String photoOf(String title) throws Exception {
        URL url = new URL(System.getProperty("velvaria.api.root") + "/api5/shequ/data-search?keyword=" + URLEncoder.encode(title, "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("hotThreads")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                    return e.getAsJsonObject().get("photopath").getAsString();
                }
            }
        }
        return "";
    }
}
