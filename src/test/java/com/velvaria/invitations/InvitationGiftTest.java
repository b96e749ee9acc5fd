package com.velvaria.invitations;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftActivity;
import com.velvaria.ui.weddinginvitation.activity.InvitationGiftDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InvitationGiftTest extends AppTestBase {

    @Test
    public void theGiftListShowsTheUsersInvitationsAndATapOpensItsGiftMoney() throws InterruptedException {
        InvitationListTest.signIn("10001");
        // as the gift push (JPushReceiver, type with no invitation id) builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InvitationGiftActivity.class);
        InvitationGiftActivity gifts = Robolectric.buildActivity(InvitationGiftActivity.class, open).setup().get();
        RecyclerView list = gifts.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        InvitationListTest.layOut(list);
        assertEquals("张伟 & 李娜 的婚礼", ((TextView) list.getChildAt(0).findViewById(R.id.xitie_gift_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent details = shadowOf(gifts).getNextStartedActivity();
        assertEquals(InvitationGiftDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("xitieId"));
    }
}
