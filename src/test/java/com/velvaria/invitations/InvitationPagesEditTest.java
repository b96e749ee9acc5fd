package com.velvaria.invitations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.editorinvitations.activity.InvitationInstItemChangeActivity;
import com.velvaria.ui.editorinvitations.activity.WeddingInvitationItemsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationPagesEditTest extends AppTestBase {

    @Test
    public void thePagesComeInOrderAndADeletedPageIsSaved() throws InterruptedException {
        InvitationListTest.signIn("10001");
        Intent open = new Intent().putExtra("inst_id", "1");
        open.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WeddingInvitationItemsActivity.class);
        WeddingInvitationItemsActivity items = Robolectric.buildActivity(WeddingInvitationItemsActivity.class, open).setup().get();
        RecyclerView pages = items.findViewById(R.id.recycler);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        assertEquals(3, pages.getAdapter().getItemCount());

        items.findViewById(R.id.tv_order).performClick();
        Intent order = shadowOf(items).getNextStartedActivity();
        assertEquals(InvitationInstItemChangeActivity.class.getName(), order.getComponent().getClassName());
        List<?> sent = (List<?>) order.getSerializableExtra("inst_items");
        assertEquals(3, sent.size());

        InvitationInstItemChangeActivity change = Robolectric.buildActivity(InvitationInstItemChangeActivity.class, order).setup().get();
        RecyclerView grid = change.findViewById(R.id.v_scroll);
        InvitationListTest.layOut(grid);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.inst_item_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        change.findViewById(R.id.txtcomplete).performClick();
        ShadowActivity shadow = shadowOf(change);
        idleUntil(change::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("isChange", false));
    }
}
