package com.velvaria.invitations;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.TemplateSelectFragmentActivity;
import com.velvaria.ui.editorinvitations.activity.TemplateVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TemplateVideoTabTest extends AppTestBase {

    @Test
    public void theVideoTabListsVideoTemplatesAndATapAddsAVideoPage() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as WeddingInvitationItemsActivity's add button builds it, for an invitation without a video
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemplateSelectFragmentActivity.class)
                .putExtra("templateId", "1").putExtra("instId", "7").putExtra("sort_after", "1").putExtra("hasVideo", false);
        TemplateSelectFragmentActivity select = Robolectric.buildActivity(TemplateSelectFragmentActivity.class, open).setup().get();
        select.findViewById(R.id.select_video).performClick();
        RecyclerView[] grid = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment page : select.getSupportFragmentManager().getFragments()) {
                if (page instanceof TemplateVideoFragment && page.getView() != null) {
                    grid[0] = page.getView().findViewById(R.id.rc_other_template);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        assertEquals(1, grid[0].getAdapter().getItemCount());
        InvitationListTest.layOut(grid[0]);

        grid[0].getChildAt(0).findViewById(R.id.invitation_temp_image).performClick();
        ShadowActivity shadow = shadowOf(select);
        idleUntil(select::isFinishing);
        assertTrue(select.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isVideo", false));
    }
}
