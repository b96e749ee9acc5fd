package com.velvaria.invitations;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.TemplateSelectFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TemplateSelectTest extends AppTestBase {

    @Test
    public void theFirstTabListsTheTemplatesItemsAndATapAddsOne() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as WeddingInvitationItemsActivity's add button builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemplateSelectFragmentActivity.class)
                .putExtra("templateId", "1").putExtra("instId", "7").putExtra("sort_after", "1").putExtra("hasVideo", false);
        TemplateSelectFragmentActivity select = Robolectric.buildActivity(TemplateSelectFragmentActivity.class, open).setup().get();
        RecyclerView list = select.findViewById(R.id.rc_other_template);
        // the header, then the stand-in's template 1
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        InvitationListTest.layOut(list);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.invitation_temp_image).performClick();
        ShadowActivity shadow = shadowOf(select);
        idleUntil(select::isFinishing);
        assertTrue(select.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isAdd", false));
    }
}
