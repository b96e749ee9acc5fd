/*
 * Tests the video tab of the template picker opened from an invitation's page editor. Tapping
 * select_video brings up a TemplateVideoFragment whose grid lists one template. Tapping that
 * template finishes the picker with result code 1 and an isVideo extra set to true.
 */
package com.velvaria.invitations;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.editorinvitations.activity.TemplateSelectFragmentActivity;
import com.velvaria.ui.editorinvitations.activity.TemplateVideoFragment;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 请帖 → one's invitation → 添加 → 视频: the video templates; a tapped one adds a video page. */
public class TemplateVideoTabTest extends AppTestBase {

    @Test
    public void theVideoTabListsVideoTemplatesAndATapAddsAVideoPage() {
        WeddingInvitationItemsActivity items = InvitationPagesTest.openInvitation();
        TemplateSelectFragmentActivity select = TemplateSelectTest.addAPage(items);
        Person.tap(select.findViewById(R.id.select_video));
        OnScreen.framesDrawn(select);
        // A one-element array lets the lambda below hand back the grid it finds, since a local
        // captured by a lambda must be effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        // Each check walks all attached fragments again and passes only once a
        // TemplateVideoFragment has a view whose grid already has an adapter.
        Person.waitFor(() -> {
            for (Fragment page : select.getSupportFragmentManager().getFragments()) {
                if (page instanceof TemplateVideoFragment && page.getView() != null) {
                    grid[0] = page.getView().findViewById(R.id.rc_other_template);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        assertEquals(1, grid[0].getAdapter().getItemCount());

        Person.tap(grid[0].getChildAt(0).findViewById(R.id.invitation_temp_image));
        Person.waitFor(select::isFinishing);
        // The result code is compared with the literal 1 rather than Activity.RESULT_OK.
        assertEquals(1, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().getBooleanExtra("isVideo", false));
    }
}
