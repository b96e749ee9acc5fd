/*
 * Tests the invitation list and supplies helpers that other tests reuse. signIn saves a UserData
 * carrying only a uid through UserManager, and activities built afterwards read that user.
 * openMusic reaches the music screen from the sample invitation and returns it once the system
 * music list has loaded. The test shows user 10001's invitations in a grid, then signs in 10003,
 * who has none, and expects the empty state.
 */
package com.velvaria.invitations;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.UserData;
import com.velvaria.ui.editorinvitations.activity.InvitationListActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingMusicActivity;
import com.velvaria.ui.editorinvitations.adapter.WeddingMusicItemsRecycleAdapter;

import app.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class InvitationListTest extends AppTestBase {

    /**
     * Only the uid is set. The test below calls this a second time to switch users before building
     * the next activity.
     */
    static void signIn(String uid) {
        UserData user = new UserData();
        user.setUid(uid);
        UserManager.saveUserData(user);
    }

    /** The music screen, as the invitation's 音乐 (rl_music) opens it, once the system list is in. */
    static WeddingMusicActivity openMusic() {
        com.velvaria.Person.tap(InvitationPagesTest.openInvitation().findViewById(R.id.rl_music));
        WeddingMusicActivity music = com.velvaria.Person.opens(WeddingMusicActivity.class);
        WeddingMusicItemsRecycleAdapter system = (WeddingMusicItemsRecycleAdapter)
                ((RecyclerView) music.findViewById(R.id.recycle_music)).getAdapter();
        // Waits for more than one entry, so callers see the loaded list rather than an empty
        // adapter.
        com.velvaria.Person.waitFor(() -> system.getDataList().size() > 1);
        return music;
    }

    @Test
    public void theListShowsTheUsersInvitationsAndTheEmptyStateWhenThereAreNone() throws InterruptedException {
        signIn("10001");
        InvitationListActivity list = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        GridView grid = list.findViewById(R.id.invitations_grid);
        // The grid's adapter may still be null until the invitations load, hence the null check
        // before reading the count.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        // the stand-in's one invitation of user 10001, then the create cell
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.invitations_grid_layout).getVisibility());

        // User 10003 has no invitations, so the empty-state view is expected instead of the grid.
        signIn("10003");
        InvitationListActivity empty = Robolectric.buildActivity(InvitationListActivity.class).setup().get();
        View none = empty.findViewById(R.id.without_temp_inst);
        idleUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());
    }
}
