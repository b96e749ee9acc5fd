package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.invitations.Device;
import com.velvaria.photo.ForumReleaseTopicActivity;
import com.velvaria.ui.editorinvitations.activity.InvitationAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic posted with a photo checked in the album (opened from the add cell's popup) is stored with the uploaded photo. */
public class ForumReleaseTopicPhotosTest extends AppTestBase {

    @Test
    public void postsTheTopicWithThePickedPhoto() throws Exception {
        SignedIn.asSampleUser();
        Device.hasAPhoto();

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

        // ok starts the compose screen again: the open one takes it (it has launchMode singleTask in
        // the manifest; Robolectric applies none) and shows the selection on resume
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
        JsonObject thread = ForumReleaseTopicTest.thread(title);
        return thread != null ? thread.get("photopath").getAsString() : "";
    }
}
